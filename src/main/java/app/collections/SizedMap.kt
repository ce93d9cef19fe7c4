/*
 * Mutable map base whose size comes from count(). Each read of entries, keys or values builds a
 * new view object over this same map, so the views reflect later changes to it.
 */
package app.collections

import maps.BackingMap
import maps.EntrySetView
import maps.KeySetView
import maps.ValuesView

abstract class SizedMap<K, V> protected constructor() : java.util.AbstractMap<K, V>(), MutableMap<K, V> {

    abstract fun count(): Int

    // The views are always created over the concrete backing map subclass
    @Suppress("UNCHECKED_CAST")
    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = EntrySetView<K, V>(this as BackingMap<K, V>)

    /**
     * A subclass that is not a BackingMap makes these getters throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    final override val keys: MutableSet<K>
        get() = KeySetView<K, V>(this as BackingMap<K, V>)

    final override val size: Int
        get() = count()

    @Suppress("UNCHECKED_CAST")
    final override val values: MutableCollection<V>
        get() = ValuesView<K, V>(this as BackingMap<K, V>)
}
