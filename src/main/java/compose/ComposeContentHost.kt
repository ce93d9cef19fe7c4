package compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import android.view.ViewGroup

/**
 * Shared layout parameters make the Compose root size to its content instead of filling the
 * window.
 */
private val wrapContentParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)

/**
 * Gives an activity Compose content, reusing the ComposeView already installed as the first child
 * of the content frame, or else building one and installing it.
 */
fun ComponentActivity.setContent(
    content: @Composable () -> Unit
) {
    val parent = window.decorView
        .findViewById<ViewGroup>(android.R.id.content)
    // Only a ComposeView at index zero is reused; any other child leads to a new view that
    // replaces the content.
    val existingComposeView = parent?.getChildAt(0) as? ComposeView

    if (existingComposeView != null)
        with(existingComposeView) {
            // A null parent context makes this composition a root, not a child of another
            // composition.
            setParentCompositionContext(null)
            setContent(content)
        }
    else
        ComposeView(this).apply {
            setParentCompositionContext(null)
            setContent(content)
            // Set content and parent **before** setting the content to the activity.
            // Set the view tree owners before setting the content view.
            window.decorView.run {
                // Each owner is set only if none is found, so owners already on the decor view are
                // kept and the ComposeView can still find its lifecycle, view models and saved
                // state.
                if (findViewTreeLifecycleOwner() == null)
                    setViewTreeLifecycleOwner(this@setContent)
                if (findViewTreeViewModelStoreOwner() == null)
                    setViewTreeViewModelStoreOwner(this@setContent)
                if (findViewTreeSavedStateRegistryOwner() == null)
                    setViewTreeSavedStateRegistryOwner(this@setContent)
            }
            setContentView(this, wrapContentParams)
        }
}
