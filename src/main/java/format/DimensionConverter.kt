package format

import java.text.DecimalFormat

/**
 * Formats a duration in minutes for display, with at most one decimal place (90 s → "1.5").
 */
object DimensionConverter {
    fun format(value: Double): String = DecimalFormat("#.#").format(value)
}
