/*
 * Handles the post overflow menu. Each of the four known items opens a Yes/No confirmation dialog,
 * and its positive button hands the fragment and post to a separate listener. The negative buttons
 * have no listener, so they only close the dialog.
 */
package app.postdetail.listeners

import android.view.MenuItem
import android.widget.PopupMenu
import com.garreno.app.R
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PostMenuItemClickListener(val fragment: PostDetailFragmentV2, val post: Post): PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Removal goes through PostDialogConfirmListener with action 1, whose non-zero branch
            // turns the item into a Post and requests deletion by its id.
            R.id.menu_post_remove -> {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle("Tem certeza que deseja remover essa publicação?")
                    .setPositiveButton("Sim", PostDialogConfirmListener(fragment, post, 1))
                    .setNegativeButton("Não", null)
                    .show()
                // Returning true marks the click as handled. Ids not matched below return false,
                // leaving the click unconsumed.
                true
            }
            // The post report dialog passes the post and action 1 to PostPositionDialogListener.
            R.id.menu_post_report -> {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle("Tem certeza que deseja denunciar essa publicação?")
                    .setPositiveButton("Sim", PostPositionDialogListener(fragment, post, 1))
                    .setNegativeButton("Não", null)
                    .show()
                true
            }
            // The user report dialog hands the post on, with no action code, to
            // PostDeleteDialogListener.
            R.id.account_report -> {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle("Tem certeza que deseja denunciar esse usuário?")
                    .setPositiveButton("Sim", PostDeleteDialogListener(fragment, post))
                    .setNegativeButton("Não", null)
                    .show()
                true
            }
            // The block dialog passes the post and action 1 to DialogClickListener.
            R.id.account_block -> {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle("Tem certeza que deseja bloquar esse usuário?")
                    .setPositiveButton("Sim", DialogClickListener(fragment, post, 1))
                    .setNegativeButton("Não", null)
                    .show()
                true
            }
            else -> false
        }
    }
}
