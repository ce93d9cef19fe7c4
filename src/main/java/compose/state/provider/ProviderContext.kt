package compose.state.provider

import ui.layout.ModifierNode

/**
 * Combines [PathMath] with [ModifierNode] and exposes a [ProviderScope].
 */
interface ProviderContext : PathMath, ModifierNode {

  /**
   * The current provider scope containing the bindings.
   */
  val scope: ProviderScope
}
