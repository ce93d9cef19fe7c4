/*
 * Modifier node handling pointer events per PointerEventPass, with hooks for hit testing, reset
 * and detach.
 */
package ui.layout

import androidx.compose.ui.input.pointer.PointerEventPass

interface PointerInputNode : ModifierNode {
    fun isHitTestTarget(): Boolean
    fun reset()
    fun processPointerEvent(changes: androidx.compose.ui.input.pointer.PointerEvent, pass: PointerEventPass, bounds: Long)
    fun onDetach()
}
