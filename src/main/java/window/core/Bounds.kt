package window.core

import android.graphics.Rect

/**
 * Clone of [android.graphics.Rect] that exposes forced immutability
 */
class Bounds internal constructor(rect: Rect) {
    /**
     * Left coordinate of the bounds in pixels.
     */
    val left: Int = rect.left

    /**
     * Top coordinate of the bounds in pixels.
     */
    val top: Int = rect.top

    /**
     * Right coordinate of the bounds in pixels.
     */
    private val right: Int = rect.right

    /**
     * Bottom coordinate of the bounds in pixels.
     */
    private val bottom: Int = rect.bottom

    /**
     * Height of the [Bounds] in pixels.
     */
    val height: Int
        get() = bottom - top

    /**
     * Width of the [Bounds] in pixels.
     */
    val width: Int
        get() = right - left

    /**
     * Returns true iff this [Bounds] is empty, i.e. has width or height of 0.
     *
     * @return True if the [Bounds] is empty.
     */
    val isEmpty: Boolean
        get() = height == 0 || width == 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and non-Bounds values before the cast below.
        if (javaClass != other?.javaClass) return false

        other as Bounds

        // All four edges count, so equal-sized bounds at different positions are unequal.
        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    /**
     * Return a [android.graphics.Rect] with the same values as this [Bounds].
     *
     * @return A [android.graphics.Rect] with the same values as this [Bounds].
     */
    fun toRect(): Rect = Rect(left, top, right, bottom)

    override fun hashCode(): Int {
        // Uses the same four fields as equals. For example, (0,0,10,20) hashes to
        // ((0*31+0)*31+10)*31+20 = 330.
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return StringBuilder().apply {
            // Produces text like "Bounds { [0,0,10,20] }".
            append(Bounds::class.java.simpleName).append(" { [")
            append(left).append(',').append(top).append(',')
            append(right).append(',').append(bottom).append("] }")
        }.toString()
    }
}
