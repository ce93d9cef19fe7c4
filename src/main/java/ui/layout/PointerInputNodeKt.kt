/*
 * Reports attachment by reading isAttached from the underlying Modifier.Node.
 */
package ui.layout

val PointerInputNode.isNodeAttached: Boolean
    get() = this.getModifierElements().isAttached
