/*
 * Stores a 2D pixel velocity as two Float values packed into one Long, so it costs no object
 * allocation. x sits in the high 32 bits and y in the low 32 bits, and the getters unpack them
 * from there. copy, plus and minus each unpack both values, compute per component, and pack a new
 * value.
 */
package geometry

import androidx.compose.ui.util.packFloats

@JvmInline
value class PixelVelocity private constructor(val packed: Long) {

    val x: Float
        get() = Float.fromBits((packed shr 32).toInt())

    val y: Float
        get() = Float.fromBits((packed and 0xffffffff).toInt())

    fun copy(x: Float = this.x, y: Float = this.y): PixelVelocity {
        return PixelVelocity(packFloats(x, y))
    }

    operator fun minus(other: PixelVelocity): PixelVelocity {
        return PixelVelocity(packFloats(x - other.x, y - other.y))
    }

    operator fun plus(other: PixelVelocity): PixelVelocity {
        return PixelVelocity(packFloats(x + other.x, y + other.y))
    }

    override fun toString(): String {
        val x = this.x
        val y = this.y
        return "($x, $y) px/sec"
    }

    companion object {

        /**
         * Both components are 0f, so the packed Long is 0.
         */
        val Zero = PixelVelocity(packFloats(0f, 0f))

        const val None = 0

    }
}
