package config

/** App-wide constants the screens read. */
object AppConstants {
    /** Widest side, in pixels, of a profile picture after compression and before upload. */
    const val PROFILE_IMG_MAX_WIDTH = 720

    /** When true, leaving a deleted account switches the main shell's tab instead of navigating. */
    val isMainFlowEnabled: Boolean? = true
}
