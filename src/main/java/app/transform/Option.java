/*
 * A named key with a default value and an updater that writes the key bytes and a value into a
 * message digest. Equality and hash use only the key, so Options treats two instances with the
 * same key but different defaults or updaters as one map key. The key's UTF-8 bytes are encoded on
 * the first update call and then reused.
 */
package app.transform;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class
Option<T> {
    /**
     * withValue and keyOnly both use this updater, so options built through them leave the digest
     * unchanged.
     */
    private static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public final void update(
                byte[] keyBytes,
                Object value,
                MessageDigest digest)
        {
            // Contributes nothing to the digest.
        }
    };
    public interface Updater<T> {
        void update(
                byte[] keyBytes,
                T value,
                MessageDigest digest);
    }
    public static Option memory(String param, Number option, Updater updating)
    {
        return new Option<>(param, option, updating);
    }

    public static Option withValue(Object defaultValue, String param) {
        return new Option<>(param, defaultValue, EMPTY_UPDATER);
    }
    public static <T> Option<T> keyOnly(String param) { return new Option(param, null, EMPTY_UPDATER);   }

    private final T value;
    private final String key;
    private final Option.Updater<T> updater;
    /**
     * Declared volatile so a thread that sees a non-null value also sees the filled array. Two
     * threads can both encode on first use, but they produce equal bytes.
     */
    private volatile byte[] keyBytes;

    private Option(String key, T defaultValue, Option.Updater<T> updater)
    {
        if(TextUtils.isEmpty(key))
            throw new IllegalArgumentException("Must not be null or empty");

        this.key = key;
        value = defaultValue;
        this.updater = updater;
    }

    public final T getValue() { return value;   }

    public final void update(T value, MessageDigest messageDigest) {
        Option.Updater<T> currentUpdater = updater;
        // Key bytes are computed lazily on first use.
        if(keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        currentUpdater.update(keyBytes, value, messageDigest);
    }

    @Override public final boolean equals(Object o) {
        if(o instanceof Option) {
            Option<T> other=(Option)o;
            return key.equals(other.key);
        }else return false;
    }

    @Override public final int hashCode() { return key.hashCode();   }

    @Override public final String toString() {
        return "Option{key='" + key + "'}";
    }
}
