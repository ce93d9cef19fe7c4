package ui.layout

interface DrawModifierNode : ModifierNode {
    fun draw(scope: p0.d_2)
    fun invalidateDraw()
}
