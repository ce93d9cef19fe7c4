/*
 * Calls A1 on coordinatorFor(this, 1) only when the node's N() is true.
 */
package ui.layout

fun DrawModifierNode.scheduleRemeasure() {
    if (getModifierElements().N()) {
        coordinatorFor(this, 1).A1()
    }
}
