/*
 * Base contract: an implementation hands out its Compose Modifier.Node.
 */
package ui.layout

interface ModifierNode {
    fun getModifierElements() : androidx.compose.ui.Modifier.Node
}
