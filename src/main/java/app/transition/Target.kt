package app.transition

import android.graphics.drawable.Drawable
import coil.target.Target as ImageTarget

/**
 * An [ImageTarget] that also exposes the [Drawable] a transition starts from.
 */
interface Target : ImageTarget {

    /**
     * The [Drawable] associated with this target, if any.
     */
    val drawable: Drawable?
}
