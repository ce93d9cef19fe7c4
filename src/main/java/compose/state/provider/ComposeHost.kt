package compose.state.provider

/**
 * A modifier element that is handed a [PathMath].
 */
interface ComposeHost : androidx.compose.ui.c_2.b_2 {

  /**
   * Called with a [PathMath].
   *
   * @param parent The [PathMath] passed to this host.
   */
  fun attach(parent: PathMath)
}
