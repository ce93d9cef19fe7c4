package app.compose.saveable

/** Converts [Original] to [Saveable] and back. */
interface SaveableConverter<Original : Any, Saveable : Any> {

    /**
     * Converts [original] into its saveable form.
     * @param validator validator to check if a value can be saved.
     * @param original the original value to be saved
     */
    fun save(validator: SaveableValidator, original: Original): Saveable

    /**
     * Converts [saveable] back into the original value.
     */
    fun restore(saveable: Saveable): Original
}
