/*
 * Modifier node handling a pointer event type, with an untyped pass and result.
 */
package ui.layout

interface PointerModifier : ModifierNode {
    fun onPointerEvent(eventType: androidx.compose.ui.input.pointer.PointerEventType, pass: Any?): Any?
}
