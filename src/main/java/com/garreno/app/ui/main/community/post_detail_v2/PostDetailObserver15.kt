/*
 * Shows or hides the popup's reply header for a PostComment value. Null hides only the info
 * layout. A comment shows the info layout, hides the edit layout, shows the loading layout and
 * fills in the author's name, the comment text and the avatar.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import com.garreno.persistence.model.PostComment
import app.ui.helpers.MediaUtils

class PostDetailObserver15(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as PostComment?
        when {
            it == null -> {
                fragment.binding.commentPopup.editCommentInfoLayout.visibility = View.GONE
            }
            else -> with(fragment.binding) {
                commentPopup.editCommentInfoLayout.visibility = View.VISIBLE
                commentPopup.editCommentLayout.visibility = View.GONE

                commentPopup.loadingLayout.showLoading()
                commentPopup.editCommentInfoName.text = "Respondendo ${it.appuser?.name}"
                // toString on a null name yields the text "null", and the header then reads
                // "Respondendo null".
                commentPopup.commentAuthor.text = it.appuser?.name.toString()
                commentPopup.replyText.text = it.comment
                MediaUtils.loadImage(
                    commentPopup.commentUserAvatarReply,
                    it.appuser?.image.toString(),
                    image = 2131231089
                )
            }

        }
    }
}
