/*
 * Runnable that, when run, navigates the given TermsFragment's navController up one destination.
 */
package terms

import com.garreno.app.ui.terms.TermsFragment

class SuccessNavigateRunnable(val fragment: TermsFragment) : Runnable {

    override fun run() {

        fragment.navController.navigateUp()
    }
}
