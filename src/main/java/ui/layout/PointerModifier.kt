package ui.layout

interface PointerModifier : ModifierNode {
    fun onPointerEvent(eventType: Q0.c_2, pass: Any?): Any?
}
