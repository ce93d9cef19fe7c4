package time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Convert a quantity in the specified [sourceUnit] to the [targetUnit].
 */
internal fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
