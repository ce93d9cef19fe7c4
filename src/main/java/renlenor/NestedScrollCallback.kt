/*
 * Declares hooks around nested scrolls and flings, each returning a value of its input's type; the
 * fling hooks suspend.
 */
package renlenor

import geometry.PixelVelocity

interface NestedScrollCallback {

    fun onPreScroll(available: Long, source: Int): Long

    fun onPostScroll(consumed: Long, available: Long, source: Int): Long

    suspend fun onPreFling(available: PixelVelocity): PixelVelocity

    suspend fun onPostFling(consumed: PixelVelocity, available: PixelVelocity): PixelVelocity
}
