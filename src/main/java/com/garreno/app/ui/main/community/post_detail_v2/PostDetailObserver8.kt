/*
 * Handles the result of fetching the post shown here. SUCCESS stores the post, binds it, starts
 * loading its comments and hides the full-screen loader. ERROR hides the loader and shows a
 * snackbar.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Post
import com.google.android.material.snackbar.Snackbar

class PostDetailObserver8(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(resource: Any?) {
        resource as Resource<*>

        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // Reads data directly instead of through consumeData, so each SUCCESS value
                // received binds the post and reloads comments again; null data clears
                // fragment.post and skips both.
                fragment.post = resource.data as Post?

                fragment.post?.let { post ->
                    fragment.bindPost(post)
                    // Comments are requested only once the post has been bound.
                    fragment.loadComments()
                }
                fragment.binding.loadingLayout.visibility = View.GONE
            }
            // The full-screen loader only shows while nothing is listed yet
            Resource.Status.LOADING -> fragment.binding.loadingLayout.isVisible = (fragment.postAdapter?.itemCount ?: 0) == 0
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
