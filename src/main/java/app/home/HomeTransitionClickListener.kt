/*
 * For action 0, sets shared-axis transitions on HomeFragment and navigates to the search screen;
 * any other action goes to onAlternateActionClick.
 */
package app.home

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import com.google.android.material.transition.MaterialSharedAxis

class HomeTransitionClickListener(val fragment: HomeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The exit transition uses forward true and the reenter transition uses false, so
                // coming back plays the motion in reverse. Both are set before navigation so the
                // transaction uses them.
                fragment.exitTransition = MaterialSharedAxis(1, true).apply { duration = 300L }
                fragment.reenterTransition = MaterialSharedAxis(1, false).apply { duration = 300L }
                fragment.navigateSafely(fragment.navController, ActionOnlyNavDirections(R.id.action_mainFragment_to_searchFragment))
            }
            else -> HomeFragment.onAlternateActionClick(fragment)
        }
    }
}
