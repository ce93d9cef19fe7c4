/*
 * Returns the same Size2 on every call without suspending, for callers that already know the
 * target size.
 */
package app.size

data class FixedSizeResolver(private val size: Size2) : SizeResolver {
    override suspend fun resolveSize() = size
}
