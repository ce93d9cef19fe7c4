/*
 * Shows the outcome of sending a post comment in the comment popup on PostDetailFragmentV2. While
 * the request loads, the popup's spinner is shown. A 406 error closes the popup, and any other
 * error leaves it open and shows a red snackbar. On success, the new comment is inserted into the
 * fragment's list and the post row's comment count is raised.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar

internal class CommentPostObserver(
    private val fragment: PostDetailFragmentV2,
) : Observer<Resource<PostComment>> {

    override fun onChanged(value: Resource<PostComment>) {
        when (value.status) {
            Resource.Status.LOADING -> {
                fragment.binding.commentPopup.loader.showLoading()
            }

            Resource.Status.ERROR -> {
                // A null from consumeError returns before the spinner is hidden, so the popup
                // keeps whatever loading state it has.
                val error = value.consumeError() ?: return
                fragment.binding.commentPopup.loader.hideLoading()
                // A 406 closes the popup without a message; every other status code keeps the
                // popup open so the text can be sent again.
                if (error.statusCode == 406) {
                    fragment.hideCommentPopup()
                } else {
                    val binding = fragment.binding
                    val snackbar = Snackbar.make(
                        binding.commentPopup.root,
                        "Ops, algo deu errado. Tente novamente.",
                        Snackbar.LENGTH_SHORT,
                    ).apply {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.commentPopup.root.context,
                                R.color.red
                            )
                        )
                    }
                    snackbar.show()
                }
            }

            Resource.Status.SUCCESS -> {
                // As with the error branch, null data ends the branch with the spinner untouched.
                val comment = value.consumeData() ?: return
                fragment.binding.commentPopup.loader.hideLoading()
                fragment.addCommentsHeader()
                // The comment being replied to, if any; its id goes to insertComment, and null is
                // passed when the new comment is not a reply.
                val comparableComment =
                    fragment.replyingComment.value

                fragment.insertComment(comment, comparableComment?.id)
                fragment.hideCommentPopup()

                // The count is raised locally rather than reloaded: null becomes 1, and 4 becomes
                // 5.
                fragment.post?.comments_count = (fragment.post?.comments_count ?: 0) + 1
                // listOfNotNull gives an empty list when the fragment has no post, so the row is
                // then cleared.
                fragment.postAdapter?.submitList(
                    listOfNotNull(fragment.post?.copy())
                )
            }

            else -> { }
        }
    }

}

// The comment popup's spinner while a comment is sent; the input stays free for the next one.
private fun View.showLoading() { visibility = View.VISIBLE }

private fun View.hideLoading() { visibility = View.GONE }
