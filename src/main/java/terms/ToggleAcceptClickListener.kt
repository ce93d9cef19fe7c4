/*
 * Click handler: an authenticated castSession toggles the view model's accepted state; otherwise
 * the session is cleared and the fragment navigates up.
 */
package terms

import android.view.View
import com.garreno.app.ui.terms.TermsFragment

class ToggleAcceptClickListener(val fragment: TermsFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        if (fragment.castSession.isAuthenticated()) {

            fragment.viewModel.toggleAccepted()

        } else {

            fragment.castSession.clearSession()

            fragment.navController.navigateUp()
        }
    }
}
