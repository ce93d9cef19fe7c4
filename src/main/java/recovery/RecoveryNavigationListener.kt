package recovery

import android.view.View
import com.garreno.app.R
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment

/**
 * Navigation out of the second recovery screen. Kind 0 (the back icon) goes one screen back; any
 * other kind (the button under the result) returns to the login screen.
 */
class RecoveryNavigationListener(
    private val fragment: PasswordRecoveryInfosFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val navController = fragment.navController
        if (kind == 0 || !navController.popBackStack(R.id.loginFragment, false)) {
            navController.navigateUp()
        }
    }
}
