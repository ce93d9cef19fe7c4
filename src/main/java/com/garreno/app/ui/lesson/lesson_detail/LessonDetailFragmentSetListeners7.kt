/*
 * Handles text sent from the comment popup. Blank text shows a short snackbar and hides the
 * keyboard. Any other text hides the keyboard and then, depending on the fragment's editingComment
 * value, either posts a new comment or replaces the text of the comment being edited. A new
 * comment takes the reply target's id as its parent, or null when there is no reply target.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.core.content.ContextCompat
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar
import app.ui.helpers.MediaUtils

class LessonDetailFragmentSetListeners7(
    private val fragment: LessonDetailFragment
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        // Because of trim, input made only of whitespace, such as "   ", counts as empty.
        if (text.trim().isEmpty()) {
            val layout = fragment.binding.commentPopup.root
            val snackbar = Snackbar.make(layout, "Escreva um comentário", Snackbar.LENGTH_SHORT)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(layout.context, 2131099682))
            snackbar.show()
            MediaUtils.hideKeyboard(fragment.requireActivity())
        } else {
            MediaUtils.hideKeyboard(fragment.requireActivity())
            if (fragment.editingComment.value == null) {
                val comment = PostComment(
                    lessonId = fragment.lesson.id,
                    comment = text,
                    comment_reply_id = fragment.replyTarget.value?.id
                )
                fragment.viewModel.setComment(comment)
            } else {
                // The copy keeps the edited comment's other fields and changes only lessonId and
                // the text. If editingComment reads null here, nothing is sent.
                val comment = fragment.editingComment.value?.copy(lessonId = fragment.lesson.id, comment = text)
                comment?.let { fragment.viewModel.requestEditComment(it) }
            }
        }
    }
}
