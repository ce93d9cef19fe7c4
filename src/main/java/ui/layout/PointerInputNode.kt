package ui.layout

import androidx.compose.ui.input.pointer.PointerEventPass

interface PointerInputNode : ModifierNode {
    fun isHitTestTarget(): Boolean
    fun reset()
    fun processPointerEvent(changes: w0.l_2, pass: PointerEventPass, bounds: Long)
    fun onDetach()
}
