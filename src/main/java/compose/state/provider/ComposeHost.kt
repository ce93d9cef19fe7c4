package compose.state.provider

import androidx.compose.ui.modifier.ModifierLocalReadScope

/**
 * A modifier element that is handed a [ModifierLocalReadScope].
 */
interface ComposeHost : androidx.compose.ui.Modifier.Element {

  /**
   * Called with a [ModifierLocalReadScope].
   *
   * @param parent The [ModifierLocalReadScope] passed to this host.
   */
  fun attach(parent: ModifierLocalReadScope)
}
