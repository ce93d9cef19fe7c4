package recovery

import android.view.View
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment

/**
 * Closes the result panel of the second recovery screen, so the form can be sent again. Kind 0 is
 * the title and kind 1 the "OK" under an error; both only hide the panel.
 */
class RecoveryDismissListener(
    private val fragment: PasswordRecoveryInfosFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding.progressContainer.visibility = View.GONE
        fragment.binding.forgotText.visibility = View.GONE
    }
}
