/*
 * Holds the stroke settings, which are width, miter limit and integer cap and join codes, as an
 * immutable value with value-based equality, hashing and a readable toString.
 */
package app.drawing

import app.camera.compat.PathEffect
import app.camera.compat.StrokeCap
import app.camera.compat.StrokeJoin

class Stroke(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: Int = 0,
    val join: Int = 0,
) : PathMath() {

    // Path effects are not supported here; this is always null.
    val pathEffect: PathEffect?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        // pathEffect is null on both sides, so this check never fails.
        if (pathEffect != other.pathEffect) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap
        result = 31 * result + join
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // cap and join are printed through StrokeCap.nameOf and StrokeJoin.nameOf instead of as
        // raw integers.
        return "Stroke(width=$width, miter=$miter, cap=${StrokeCap.nameOf(cap)}, join=${StrokeJoin.nameOf(join)}, pathEffect=$pathEffect)"
    }
}
