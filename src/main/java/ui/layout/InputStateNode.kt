/*
 * Modifier node exposing its own semantics configuration as input state.
 */
package ui.layout

interface InputStateNode : ModifierNode {
    fun getInputState(): androidx.compose.ui.semantics.SemanticsConfiguration
}
