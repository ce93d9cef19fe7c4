/*
 * A map from Option to value that falls back to an option's default when the option has no entry.
 * It serves as a cache key: equality and hash come from the map. updateDigest feeds every stored
 * entry, in map index order, through its option's updater, and options that were never set
 * contribute nothing.
 */
package app.transform;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class
Options implements Key {
    private final CachedHashCodeArrayMap values;

    public Options() { values = new CachedHashCodeArrayMap<>();   }

    /**
     * containsKey is checked first, so a null stored explicitly for an option is returned as null
     * instead of being replaced by the option's default.
     */
    public final <T> T get(Option<T> option) {
        final SimpleArrayMap mapLike = values;
        //noinspection unchecked
        return mapLike.containsKey(option) ? (T) mapLike.getOrDefault(option,null)
                                           : option.getValue();
    }

    public final void putAll(Options other) {    values.putAll((SimpleArrayMap) other.values);  }

    public final void remove(Option option) {   values.remove(option);  }

    public final void set(Option option, Object value) { values.put(option, value); }

    public final boolean equals(Object o) {
        if(o instanceof Options) {
            Options other =(Options)o;
            return values.equals(other.values);
        }else return false;
    }

    public final int hashCode() { return values.hashCode(); }

    @Override
    public final String toString() {
        return "Options{values=" + values + "}";
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        int i = 0;
        while(true) {
            final SimpleArrayMap map = values;
            if(i >= map.size())
                return;

            final Option key = (Option) map.keyAt(i);
            final Object value = map.valueAt(i);
            key.update(value, messageDigest);
            ++i;
        }
    }
}
