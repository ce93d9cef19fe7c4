/*
 * Mutable set base whose size is whatever count() returns.
 */
package app.collections

abstract class SizedSet<E> protected constructor() : java.util.AbstractSet<E>(), MutableSet<E> {

    abstract fun count(): Int

    final override val size: Int
        get() = count()
}
