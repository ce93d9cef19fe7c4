package compose.state.provider

import androidx.compose.ui.modifier.ModifierLocalReadScope
import ui.layout.ModifierNode

/**
 * Combines [ModifierLocalReadScope] with [ModifierNode] and exposes a [ProviderScope].
 */
interface ProviderContext : ModifierLocalReadScope, ModifierNode {

  /**
   * The current provider scope containing the bindings.
   */
  val scope: ProviderScope
}
