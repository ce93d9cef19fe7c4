/*
 * Hands a view and a subtractPadding flag to Coil's ViewSizeResolver, which supplies the sizing
 * logic from them. Two instances with the same view and flag are equal.
 */
package app.size

import android.view.View
import coil.size.ViewSizeResolver

data class ViewBoundsResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T>
