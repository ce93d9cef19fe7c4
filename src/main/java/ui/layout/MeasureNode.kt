/*
 * Describes a measurable node linked to a parent and owner, with hooks to mark it stale.
 */
package ui.layout

interface MeasureNode : z0.p_2 {
    val intrinsicsNode: androidx.compose.ui.node.d_2
    val owner: ReportUserListener
    val parentNode: MeasureNode?

    fun setOnChange(notifyParent: (MeasureNode) -> Unit)
    fun markDirty()
    fun requestLayout()
    fun invalidate()

    val isValid: Boolean
}
