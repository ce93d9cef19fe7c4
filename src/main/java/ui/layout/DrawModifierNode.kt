/*
 * Modifier node that draws into a DrawScope and can invalidate that drawing.
 */
package ui.layout

interface DrawModifierNode : ModifierNode {
    fun draw(scope: androidx.compose.ui.graphics.drawscope.DrawScope)
    fun invalidateDraw()
}
