/*
 * Reacts to a request whose success is reported as a "delete" of the current post. LOADING shows
 * the full-screen loader. ERROR hides the loader and shows a snackbar. SUCCESS sends the post back
 * and leaves the screen.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.garreno.app.api.Resource
import com.google.android.material.snackbar.Snackbar

class PostDetailObserver7(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as Resource<*>

        when (it.status) {
            Resource.Status.SUCCESS -> {
                // Set before navigating, while the fragment is still attached to the
                // FragmentManager that setFragmentResult uses; a listener under
                // "request_post_detail" receives the post and type "delete".
                fragment.setFragmentResult(
                    "request_post_detail",
                    bundleOf(
                        "post" to fragment.post,
                        "type" to "delete"
                    )
                )
                // Success leaves the loader visible until the screen is popped.
                fragment.navController.popBackStack()
            }
            Resource.Status.LOADING -> {
                fragment.binding.loadingLayout.visibility = View.VISIBLE
            }
            Resource.Status.ERROR -> {
                fragment.binding.loadingLayout.visibility = View.GONE
                val layout = fragment.binding.loadingLayout
                val snackbar = Snackbar.make(
                    layout,
                    "Ops, algo deu errado. Tente novamente.",
                    Snackbar.LENGTH_SHORT
                )
                snackbar.view.setBackgroundColor(ContextCompat.getColor(layout.context, 2131099682))
                snackbar.show()
            }
            else -> {

            }
        }
    }
}
