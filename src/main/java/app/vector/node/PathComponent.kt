/*
 * Holds a vector path as an immutable value: its PathNode geometry, fill and stroke brushes with
 * their alphas, stroke width, cap, join and miter, and a trim range. equals and hashCode are
 * written by hand over every constructor property, so two components built from equal values match
 * as set elements and map keys.
 */
package app.vector.node

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.PathNode

internal class PathComponent(
    val name: String,
    val pathData: List<PathNode>,
    val pathFillType: Int,
    val fill: Brush?,
    val fillAlpha: Float,
    val stroke: Brush?,
    val strokeAlpha: Float,
    val strokeLineWidth: Float,
    val strokeLineCap: Int,
    val strokeLineJoin: Int,
    val strokeLineMiter: Float,
    val trimPathStart: Float, val trimPathEnd: Float, val trimPathOffset: Float,
) : ComponentBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is-check means only exact PathComponent
        // instances can be equal.
        if (other == null || javaClass != other.javaClass) return false

        other as PathComponent

        if (name != other.name) return false
        if (fill != other.fill) return false
        if (fillAlpha != other.fillAlpha) return false
        if (stroke != other.stroke) return false
        if (strokeAlpha != other.strokeAlpha) return false
        if (strokeLineWidth != other.strokeLineWidth) return false
        if (strokeLineCap != other.strokeLineCap) return false
        if (strokeLineJoin != other.strokeLineJoin) return false
        if (strokeLineMiter != other.strokeLineMiter) return false
        if (trimPathStart != other.trimPathStart) return false
        if (trimPathEnd != other.trimPathEnd) return false
        if (trimPathOffset != other.trimPathOffset) return false
        if (pathFillType != other.pathFillType) return false
        // List equality walks every PathNode, so this comparison runs only after all the scalar
        // fields have matched.
        if (pathData != other.pathData) return false

        return true
    }

    /**
     * hashCode folds the same fields that equals compares, in a different order, which keeps the
     * two consistent. For example, if name hashes to 1 and pathData to 2, the result after two
     * steps is 31*1+2=33.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + pathData.hashCode()
        // A null brush contributes 0, so a null fill hashes the same as a brush whose hash is 0.
        result = 31 * result + (fill?.hashCode() ?: 0)
        result = 31 * result + fillAlpha.hashCode()
        result = 31 * result + (stroke?.hashCode() ?: 0)
        result = 31 * result + strokeAlpha.hashCode()
        result = 31 * result + strokeLineWidth.hashCode()
        result = 31 * result + strokeLineCap.hashCode()
        result = 31 * result + strokeLineJoin.hashCode()
        result = 31 * result + strokeLineMiter.hashCode()
        result = 31 * result + trimPathStart.hashCode()
        result = 31 * result + trimPathEnd.hashCode()
        result = 31 * result + trimPathOffset.hashCode()
        result = 31 * result + pathFillType.hashCode()
        return result
    }
}
