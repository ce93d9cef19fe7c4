package app.compose.saveable

/** Checks whether a value can be saved. */
fun interface SaveableValidator {
    /**
     * Called for a value before saving; false means it cannot be stored.
     */
    fun canBeSaved(value: Any): Boolean
}
