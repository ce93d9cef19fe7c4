/*
 * Pairs a width and a height Dimension. UNDEFINED is one shared instance with both sides unknown,
 * exposed to Java as a static field.
 */
package app.size

data class Size2(val width: Dimension, val height: Dimension) {
    companion object {
        @JvmField
        val UNDEFINED = Size2(Dimension.Undefined, Dimension.Undefined)
    }

    override fun toString(): String = "Size(width=$width, height=$height)"
}
