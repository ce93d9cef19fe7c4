/*
 * Holds one shared integer constant, ZERO, set to 0.
 */
package app.media

object PlaybackDefaults {
    const val ZERO = 0
}
