package time

import kotlin.time.DurationUnit

// rawValue == (value shl 1) + 1, the set lowest bit marking milliseconds
fun toRawDuration(value: Long): Long = (value shl 1) + 1L

/**
 * Returns the raw value of 100 of the given [unit]: in nanoseconds where that fits,
 * else in milliseconds clamped to the representable range.
 */
fun durationUnitScale(unit: DurationUnit): Long =
    if (unit <= DurationUnit.SECONDS) convertDuration(100, unit, DurationUnit.NANOSECONDS) shl 1
    else {
        val result = 100L
        val nsUnit = DurationUnit.NANOSECONDS
        // largest nanosecond amount the raw form holds, expressed in [unit]
        val max_ms_in_unit = convertDuration(4611686018426999999L, nsUnit, unit)
        // Units above seconds still store 100 in nanoseconds when it fits. For example, 100
        // minutes is 6e12 ns, well within range.
        if (result in -max_ms_in_unit..max_ms_in_unit) {
            convertDuration(result, unit, nsUnit) shl 1
        } else (convertDuration(result, unit, DurationUnit.MILLISECONDS)
            .coerceIn(-4611686018427387903L, 4611686018427387903L) shl 1) + 1L
    }
