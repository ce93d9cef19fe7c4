/*
 * Models one side of a size as either unknown (Undefined) or a positive pixel count (Pixels).
 * Pixels compares and hashes by the count alone, and its toString prints only the number, so a
 * Size2 prints as Size(width=100, height=Dimension.Undefined).
 */
package app.size

sealed class Dimension {

    object Undefined : Dimension() {
        override fun toString(): String = "Dimension.Undefined"
    }

    class Pixels(val pixels: Int) : Dimension() {
        init {
            // A zero or negative count throws IllegalArgumentException, so no Pixels instance
            // holds a value below 1.
            require(pixels > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pixels) return false
            return pixels == other.pixels
        }

        override fun hashCode(): Int  = pixels

        override fun toString(): String = pixels.toString()
    }

}
