/*
 * Passes the same insets unchanged to each direct child of a ViewGroup, so every child applies
 * them itself, and returns them unconsumed.
 */
package app.recycler

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.children

public class InsetsDispatchListener : View.OnApplyWindowInsetsListener {
	override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        if (view is ViewGroup) {
            view.children.forEach { child ->
                child.dispatchApplyWindowInsets(insets)
			}
		}
        return insets
	}
}
