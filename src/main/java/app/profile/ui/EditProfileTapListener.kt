/*
 * Routes a tap by position. Position 0 re-runs the submit button's click handler, and any other
 * value navigates with the tag_intention_edit_profile action id through the fragment's
 * navigateSafely.
 */
package app.profile.ui

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.garreno.app.R
import com.garreno.app.ui.main.edit_profile.EditProfileFragment

class EditProfileTapListener(
    val fragment: EditProfileFragment,
    val position: Int
) : View.OnClickListener
{
	override fun onClick(view : View?) {
		when (position) {
			0 -> fragment.binding.submitButton.performClick()
			else -> fragment.navigateSafely(fragment.navController, ActionOnlyNavDirections(R.id.tag_intention_edit_profile))
		}
	}
}
