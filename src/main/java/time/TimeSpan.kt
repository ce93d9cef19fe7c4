package time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Helpers working on raw time span values: the amount shifted left by one bit,
 * with the lowest bit set for milliseconds and clear for nanoseconds.
 */
class TimeSpan : Comparable<TimeSpan> {

    // Instances carry no state, so any two compare as equal.
    override fun compareTo(other: TimeSpan): Int = 0

    companion object {
        /**
         * These values also have the low bit set, so they must be matched before the plain shift
         * applies to them.
         */
        private val NEG_INFINITE = toRawDuration(-4611686018427387903L)

        const val ZERO = 0
        private val INFINITE = toRawDuration(4611686018427387903L)

        /**
         * Signum of the raw value: zero if it is zero, 1 if it is positive and -1 otherwise.
         */
        @JvmStatic
        fun sign(raw: Long): Int {
            // For example, raw 0 gives 0, raw 3 (1 ms) gives 1 and raw -2 gives -1.
            if (raw >= 0L && (raw.toInt() and 1) != 0) {
                val unitDiff = raw.toInt() and 1
                return if (raw < 0L) -unitDiff else unitDiff
            }
            return raw.compareTo(0L)
        }

        /**
         * Returns the raw value as a whole number of milliseconds; the infinite values
         * map to [Long.MAX_VALUE] and [Long.MIN_VALUE].
         */
        @JvmStatic
        fun toLongMilliseconds(raw: Long): Long {
            val unitBit = raw.toInt() and 1
            // A set low bit means milliseconds, so raw 2001 gives 1000 ms.
            return if (unitBit == 1 && raw != INFINITE && raw != NEG_INFINITE) {
                raw shr 1
            } else {
                val unit = DurationUnit.MILLISECONDS
                when (raw) {
                    INFINITE -> Long.MAX_VALUE
                    NEG_INFINITE -> Long.MIN_VALUE
                    else -> {
                        val value = raw shr 1
                        // A clear low bit means nanoseconds, and the conversion truncates: raw
                        // 3000000 (1500000 ns) gives 1 ms.
                        val sourceUnit = if (unitBit == 0) DurationUnit.NANOSECONDS else unit
                        unit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
                    }
                }
            }
        }
    }

}
