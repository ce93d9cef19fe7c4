package ui.layout

interface ModifierNode {
    fun getModifierElements() : androidx.compose.ui.c_2.c_3
}
