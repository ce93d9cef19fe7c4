/*
 * Applies Compose tree edits to a vector node tree rooted at a GroupNode. Insert, remove and move
 * act on the current node, which must also be a GroupNode.
 */
package app.vector.node

import runtime.AbstractApplier

class VNodeApplier(root: GroupNode) : AbstractApplier<LayoutNode2>(root) {
    override fun onClear() {
        val group = asGroupNode(root)
        // Clearing removes every child of the root, from index 0 through numChildren.
        group.remove(0, group.numChildren)
    }

    override fun insertTopDown(index: Int, instance: LayoutNode2) =
        asGroupNode(current).insertAt(index, instance)

    /**
     * Nodes are attached in insertTopDown, so this bottom-up hook does nothing.
     */
    override fun insertBottomUp(index: Int, instance: LayoutNode2) {}

    override fun remove(index: Int, count: Int) = asGroupNode(current).remove(index, count)

    override fun move(from: Int, to: Int, count: Int) = asGroupNode(current).move(from, to, count)

    companion object {
        private fun asGroupNode(node: LayoutNode2): GroupNode {
            // A node that is not a GroupNode makes error throw IllegalStateException, which aborts
            // the edit.
            return node as? GroupNode
                ?: error("Cannot only insert VNode into Group")
        }
    }
}
