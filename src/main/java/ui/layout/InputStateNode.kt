package ui.layout

interface InputStateNode : ModifierNode {
    fun getInputState(): D0.i_2
}
