/*
 * Binds the base class callbacks to LayoutNode: index and count callbacks go to the node the base
 * returns from a(), while e and k act on the root from j(). d ignores its arguments, and both
 * accessors cast, so they throw if the base holds something else.
 */
package ui.layout

import androidx.compose.ui.node.LayoutNode

class LayoutNodeAdapter(root: LayoutNode) : Y.a_2<LayoutNode>(root) {
    override fun f(index: Int, instance: LayoutNode) {
        current.j0(index, instance)
    }

    override fun c(index: Int, count: Int) {
        current.G0(index, count)
    }

    override fun b(from: Int, to: Int, count: Int) {
        current.y0(from, to, count)
    }

    override fun e() {
        // Nothing happens when Y() returns null.
        root.Y()?.S()
    }

    override fun k() {
        root.F0()
    }

    override fun d(index: Int, instance: LayoutNode) {
    }

    private val root: LayoutNode
        get() = j() as LayoutNode

    private val current: LayoutNode
        private get() = a() as LayoutNode
}
