package state

/** How the app is put together at run time. */
object AppState {
    /** True when the screens live inside the main shell (MainFragment) rather than on their own. */
    var isInMainNavigation: Boolean? = true
}
