package window.core

/**
 * Abstraction over native log mechanisms to allow for unit testing
 */
interface Logger {

    /**
     * Implementations decide where each tag and message pair ends up.
     */
    fun log(tag: String, message: String)
}
