/*
 * Drives the create-post screen from the tag-loading Resource. LOADING shows the loading overlay.
 * SUCCESS stores the usable tags in the view model and shows the tag input. ERROR shows a red
 * snackbar and schedules a follow-up listener. The fragment's castSession, viewModel, binding and
 * handler must be ready before any value arrives.
 */
package com.garreno.app.ui.main.community.create_post

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.snackbar.Snackbar

import listeners.ReplyMenuItemListener

internal class CreatePostStateObserver(
    private val fragment: CreatePostFragment
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        // The cast is unchecked, so any value that is not a Resource fails here; attach this
        // observer only to a Resource of CommunityTag lists.
        val response = state as Resource<ArrayList<CommunityTag>>
        when (response.status) {
            Resource.Status.SUCCESS -> {
                var tags = response.consumeData()
                if (tags != null) {
                    if (!fragment.castSession.isProducer()) {
                        // Non-producers keep only tags whose can_users_use is exactly true, so
                        // null and false both drop out.
                        tags = tags.filter { tag -> tag.can_users_use == true } as ArrayList<CommunityTag>
                    }
                    fragment.viewModel.selectedTags = ArrayList(tags)
                    fragment.binding.tagInput.isVisible = !fragment.viewModel.selectedTags.isNullOrEmpty()
                    // The overlay is hidden only when data arrived; a null result leaves it
                    // visible.
                    fragment.binding.loadingLayout.root.isVisible = false
                }
            }
            Resource.Status.ERROR -> {
                val view = fragment.binding.loadingLayout.root
                Snackbar.make(
                    view,
                    "Ops, algo deu errado. Tente novamente mais tarde",
                    Snackbar.LENGTH_SHORT
                ).apply {
                    this.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.red))
                }.show()
                // ReplyMenuItemListener runs on the fragment's handler 1500 ms after the snackbar
                // is shown.
                fragment.handler.postDelayed(ReplyMenuItemListener(fragment), 1500)
            }
            Resource.Status.LOADING -> {
                fragment.binding.loadingLayout.root.isVisible = true
            }
        }
    }

}
