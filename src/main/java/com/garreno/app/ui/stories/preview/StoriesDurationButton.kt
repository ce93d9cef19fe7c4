/*
 * A FrameLayout button that inflates its own layout and, on each tap, steps a stored duration from
 * 24 to 48 to 72 and back to 24. Each step swaps the icon to match and plays a 150 ms grow
 * animation, then a 150 ms shrink back. getDurationValue lets callers read the current choice as
 * an Int. The binding is created once in init, and the tap handlers rely on it being non-null from
 * then on.
 */
package com.garreno.app.ui.stories.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.CoordinatorBinding
import com.garreno.app.R

class StoriesDurationButton(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs, 0
) {
    /**
     * Kept as a String, starting at "24". Any value outside the three known ones is read as 24 and
     * reset to 24 on the next tap.
     */
    private var duration = "24"
    private var binding : CoordinatorBinding? = null
    fun getDurationValue() : Int {
        when(duration) {
            "24" -> return 24
            "48" -> return 48
            "72" -> return 72
            else -> return 24
        }
    }

    /**
     * Advances first, then picks the icon from the new value. For example, a tap at "48" sets "72"
     * and shows the 72 icon.
     */
    private fun cycleDuration() {
        when(duration) {
            "24" -> {
                duration = "48"
            }
            "48" -> {
                duration = "72"
            }
            "72" -> {
                duration = "24"
            }
            else -> {
                duration = "24"
            }
        }
        when(duration) {
            "24" -> {
                (binding!!.contentView as ImageView).setImageResource(R.drawable.ic_duration_24h)
            }
            "48" -> {
                (binding!!.contentView as ImageView).setImageResource(R.drawable.ic_duration_48h)
            }
            "72" -> {
                (binding!!.contentView as ImageView).setImageResource(R.drawable.ic_duration_72h)
            }
            else -> {
                // do nothing
            }
        }
        (binding!!.contentView as ImageView)
            .animate()
            .setDuration(150)
            .scaleX(1.15f)
            .scaleY(1.15f)
            .withEndAction { resetScale() }
            .start()
    }
    /**
     * Runs as the end action of the grow animation, returning the icon to scale 1 so repeated taps
     * always settle at normal size.
     */
    private fun resetScale() {
        (binding!!.contentView as ImageView)
            .animate()
            .setDuration(150)
            .scaleY(1f)
            .scaleX(1f)
            .start()
    }
    /**
     * Inflates with attachToRoot false and then adds the view by hand, so the inflated root sits
     * as this view's only child.
     */
    init {
        val inflater = LayoutInflater.from(getContext())
        val view = inflater.inflate(R.layout.view_button_duration, this, false)

        addView(view)

        run { // bind the views of the inflated layout
            // Fails at construction with the missing resource name if the layout has no
            // contentView child.
            val contentView = ViewBindings.findChildViewById<View>(view, R.id.contentView)
            if (contentView == null) {
                val missingId = view.resources.getResourceName(R.id.contentView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            // The inflated root is passed both as the root and as the last argument, and the cast
            // requires the layout's root to be a FrameLayout.
            binding = CoordinatorBinding(
                view as FrameLayout,
                (contentView as ImageView),
                view
            )
        }

        // The listener is set on the inflated child, which fills the button, not on this
        // FrameLayout.
        view.setOnClickListener { cycleDuration() }
    }
}
