/*
 * Updates the send button and the comment list from the send-comment result. Loading shows
 * progress; success appends the comment, hides the keyboard and stops progress; an error stops
 * progress.
 */
package com.garreno.app.ui.main.community.live

import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.persistence.model.PostComment
import app.ui.helpers.MediaUtils

internal class PostCommentObserver(private val fragment: LiveFragment) : Observer<Resource<PostComment>> {
    override fun onChanged(t: Resource<PostComment>) {
        when (t.status) {
            Resource.Status.LOADING -> {
                fragment.binding.sendButton.showProgress()
            }
            // A SUCCESS with null data, or an ERROR with a null error, leaves the progress
            // indicator showing.
            Resource.Status.SUCCESS -> t.data?.let { postComment ->
                fragment.appendComment(postComment)
                MediaUtils.hideKeyboard(fragment.requireActivity())
                fragment.binding.sendButton.hideProgress()
            }
            Resource.Status.ERROR -> t.error?.let {
                fragment.binding.sendButton.hideProgress()
            }
        }
    }
}
