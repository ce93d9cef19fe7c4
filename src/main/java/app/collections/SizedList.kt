/*
 * Mutable list base that requires removeAt and reads its size from count().
 */
package app.collections

abstract class SizedList<E> protected constructor() : java.util.AbstractList<E>(), MutableList<E> {

    abstract fun count(): Int

    abstract override fun removeAt(index: Int): E

    final override val size: Int
        get() = count()
}
