package ui.layout

object LayoutConstants {
    /**
     * Being const, Default is inlined where it is read, so reading it never runs init.
     */
    const val Default: Int = 0

    init {
        // reading this field makes sure l_2 is initialised together with this object
        androidx.compose.ui.node.l_2.m
    }
}
