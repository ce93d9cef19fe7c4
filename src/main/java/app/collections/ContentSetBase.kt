package app.collections

abstract class ContentSetBase<out E> protected constructor() : kotlin.collections.AbstractCollection<E>(), Set<E> {

    /**
     * Compares this set with other for equality. Sets are considered equal if they have the same size and
     * every element of [other] set is an element of this set.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false

        @Suppress("UNCHECKED_CAST")
        return if (size == other.size)
            // Equal size plus one-way containment suffices because set elements are distinct.
            containsAll(other as Collection<E>)
        else
            false
    }

    /**
     * Calculates hash code of this set. Two sets with the same elements would have the same hash code.
     */
    final override fun hashCode(): Int = foldHash

    /**
     * The sum of element hashes is independent of order, so equal sets hash alike; null elements
     * add 0 and overflow wraps.
     */
    private val foldHash: Int
        get() = fold(0) { accumulator, element -> accumulator + element.hashCode() }
}
