/*
 * Handles taps on the edit-profile screen. Type 0 forwards to the fragment's primary action, and
 * any other type opens a confirmation dialog for deleting the account.
 */
package app.profile.ui

import android.view.View
import dialogs.ConfirmDialogCancelListener
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DeleteAccountClickListener(
    val fragment: EditProfileFragment,
    val type: Int
) : View.OnClickListener
{
	override fun onClick(v : View?) {
		when (type) {
			0 -> EditProfileFragment.onPrimaryActionClick(fragment)
			else -> {
				// setCancelable(false) blocks back presses and outside taps, so only the two
				// buttons close the dialog, and confirming hands off to
				// DeleteAccountConfirmListener.
				MaterialAlertDialogBuilder(fragment.requireContext())
					.setTitle("Tem certeza que deseja excluir a sua conta?")
					.setMessage("Essa ação é irreversível e você perderá o acesso a todo o conteúdo.")
					.setPositiveButton("Excluir conta", DeleteAccountConfirmListener(fragment))
					.setNegativeButton("Cancelar", ConfirmDialogCancelListener(8))
					.setCancelable(false)
					.create()
					.show()
			}
		}
	}
}
