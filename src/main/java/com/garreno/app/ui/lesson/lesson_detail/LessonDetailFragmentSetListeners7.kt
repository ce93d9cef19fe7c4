package com.garreno.app.ui.lesson.lesson_detail

import androidx.core.content.ContextCompat
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar

class LessonDetailFragmentSetListeners7(
    private val fragment: LessonDetailFragment
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        // Whitespace-only text counts as empty: a prompt is shown and nothing is sent.
        if (text.trim().isEmpty()) {
            val layout = fragment.binding.commentPopup.root
            val snackbar = Snackbar.make(layout, "Escreva um comentário", Snackbar.LENGTH_SHORT)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(layout.context, 2131099682))
            snackbar.show()
            // Input is finished on both branches, so the field closes either way.
            fragment.binding.commentPopup.commentInput.finishInput()
        } else {
            fragment.binding.commentPopup.commentInput.finishInput()
            // No comment under edit means a new post; a set replyTarget makes it a reply.
            if (fragment.editingComment.e() == null) {
                val comment = PostComment(
                    lessonId = fragment.lessonOf.id,
                    content = text,
                    parentId = fragment.replyTarget.e()?.id
                )
                fragment.viewModel.sendComment(comment)
            } else {
                // Keeps the edited comment's other fields, replacing only lesson id and the
                // untrimmed text.
                val comment = fragment.editingComment.e()?.copy(lessonId = fragment.lessonOf.id, content = text)
                comment?.let { fragment.viewModel.updateComment(it) }
            }
        }
    }
}
