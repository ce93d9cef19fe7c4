package ui.layout

import androidx.compose.ui.c_2.c_3

fun InputStateNode.getMergedInputState(): D0.i_2 {
    var parentNode: c_3? = this.getModifierElements().G()
    var parentInputStateNode: InputStateNode? = null

    // the chain is only walked when the first node reports the flag somewhere below it
    if (parentNode != null && (parentNode.F() and (2 shl 2)) != 0) {
        while (parentNode != null) {
            // Stops at the nearest ancestor with bit 8 set; if that node is not an InputStateNode,
            // nothing is merged.
            if ((parentNode.J() and (2 shl 2)) != 0) {
                parentInputStateNode = parentNode as? InputStateNode
                break
            }
            parentNode = parentNode.G()
        }
    }

    // When k() is true, or no parent was found, the node's own state is returned unmerged;
    // otherwise the parent's merged state is folded into e() recursively.
    if (parentInputStateNode != null && !getInputState().k()) {
        val mergedState = getInputState().e()
        mergedState.b(parentInputStateNode.getMergedInputState()) // Recursive call for parent
        return mergedState
    }
    return getInputState()
}
