/*
 * Mutable collection base whose size property always returns the subclass's count().
 */
package app.collections

abstract class SizedCollection<E> protected constructor() : java.util.AbstractCollection<E>(), MutableCollection<E> {

    abstract fun count(): Int

    final override val size: Int
        get() = count()
}
