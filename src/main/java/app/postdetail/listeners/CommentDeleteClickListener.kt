/*
 * Reacts to taps on the comment editing controls. Action 0 opens a confirmation dialog and deletes
 * the comment being edited only when the positive button is pressed. Any other action clears the
 * editing state at once.
 */
package app.postdetail.listeners

import android.view.View
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CommentDeleteClickListener(val fragment: PostDetailFragmentV2, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                // The negative button has no listener, so it only dismisses the dialog and leaves
                // the editing comment as it is.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage("Tem certeza que deseja excluir este comentário?")
                    .setTitle("Excluir comentário")
                    .setPositiveButton("Excluir") { _, _ -> PostDetailFragmentV2.deleteEditingComment(fragment) }
                    .setNegativeButton("Cancelar", null)
                    .show()
            }

            else -> {
                PostDetailFragmentV2.clearEditingComment(fragment)
            }
        }
    }
}
