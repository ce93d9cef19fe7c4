/*
 * Routes a click on the lesson detail screen by typeCode: code 0 asks for confirmation before a
 * comment is deleted, and every other code clears the fragment's pending reply target.
 */
package lessondetail

import android.view.View
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Multi-purpose fragment click listener.
 * Type 0: Shows delete comment confirmation dialog.
 * Else: Calls [LessonDetailFragment.clearReplyTarget].
 */
class FragmentClickListener(
    val fragment: LessonDetailFragment,
    val typeCode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (typeCode) {
            0 -> {
                // requireContext throws if the fragment is detached; the positive button hands off
                // to ConfirmDeleteListener and the negative one to DialogCancelListener with code
                // 0.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage("Tem certeza que deseja excluir este comentário?")
                    .setTitle("Excluir comentário")
                    .setPositiveButton("Excluir", ConfirmDeleteListener(fragment))
                    .setNegativeButton("Cancelar", DialogCancelListener(0))
                    .show()
            }
            else -> LessonDetailFragment.clearReplyTarget(fragment)
        }
    }
}
