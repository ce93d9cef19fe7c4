/*
 * Handles the confirm button by asking the fragment's view model to delete the account, but only
 * while the fragment is still added.
 */
package app.profile.ui

import android.content.DialogInterface
import com.garreno.app.ui.main.edit_profile.EditProfileFragment

class DeleteAccountConfirmListener(
    private val fragment: EditProfileFragment
) : DialogInterface.OnClickListener
{
	override fun onClick(
		dialog : DialogInterface?,
		which: Int
	) {
		if (!fragment.isAdded()) return
		fragment.viewModel.triggerDelete()
	}
}
