package constants

/** When MainActivity may ask for an in-app review: after enough openings, at most once per interval. */
object RateConstants {
    const val OPENINGS_TO_RATE = 10
    const val APPRATE_MIN_INTERVAL = 7L * 24 * 60 * 60 * 1000
}
