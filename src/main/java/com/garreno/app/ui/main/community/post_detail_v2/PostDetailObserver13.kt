/*
 * Applies a request result that carries an updated PostComment. Success replaces the matching
 * comment on the fragment and closes the popup. LOADING and ERROR both toggle the popup's loading
 * layout. An error that consumeError still returns also re-enables input and shows a snackbar.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.core.content.ContextCompat
import com.garreno.app.api.Resource
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar

class PostDetailObserver13(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as Resource<*>

        when (it.status) {
            Resource.Status.SUCCESS -> {
                // A null result leaves the comment and popup untouched.
                val data = it.consumeData() as PostComment? ?: return
                // Only the comment text comes from the server and every other field keeps its
                // local value; a null from e() skips both steps.
                fragment.replyingCommentData.e()?.copy(
                    comment = data.comment
                )?.apply {
                    fragment.replaceComment(this)
                    fragment.hideCommentPopup()
                }
            }
            Resource.Status.ERROR -> {
                fragment.binding.commentPopup.loadingLayout.toggleLoading()

                it.consumeError() ?: return

                fragment.binding.commentPopup.loadingLayout.enableInput()
                val layout = fragment.binding.commentPopup.root
                val snackbar = Snackbar.make(
                    layout,
                    "Ops, algo deu errado. Tente novamente.",
                    Snackbar.LENGTH_SHORT
                )
                snackbar.view.setBackgroundColor(ContextCompat.getColor(layout.context, 2131099682))
                snackbar.show()
            }
            Resource.Status.LOADING -> fragment.binding.commentPopup.loadingLayout.toggleLoading()
            else -> Unit
        }
    }
}
