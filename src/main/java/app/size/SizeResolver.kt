/*
 * Supplies a Size2 on demand; implementations may suspend until the size is known.
 */
package app.size

interface SizeResolver {
    suspend fun resolveSize(): Size2
}
