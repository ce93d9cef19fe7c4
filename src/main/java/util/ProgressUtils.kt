package util

object ProgressUtils {
    /** A played share as a percent from 0 to 100. */
    fun normalizePercent(percent: Int): Int = percent.coerceIn(0, 100)
}
