package player

/**
 * Waits of the web video player, in milliseconds.
 */
object PlayerDelays {
    /** How long a page may take to finish loading before it is reloaded. */
    fun reloadDelay(): Long = 8_000L

    /** How long a live waits for "playing_live" before its page is reloaded. */
    fun liveRetryDelay(): Long = 10_000L

    /** How long after the page finishes the player counts as loaded. */
    fun pageFinishedDelay(): Long = 1_000L
}
