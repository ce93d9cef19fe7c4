/*
 * One instance serves each button, and onClick picks navigation or form submission from the fixed
 * kind.
 */
package app.ui.listeners

import android.view.View
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.persistence.model.LoginRequest

/**
 * The login screen's clicks, chosen by kind: 0 opens the sign-up form, 1 leaves the auth screens,
 * 2 checks the form and sends the login.
 */
class ClickListener(private val fragment: LoginFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind other than 0 or 1 submits the form.
        when (kind) {
            0 -> fragment.navController.navigate(R.id.registerFragment)
            1 -> LoginFragment.onAuthActionClicked(fragment)
            else -> submit()
        }
    }

    private fun submit() = fragment.binding.run {
        val email = emailEdt.text.toString().trim()
        val password = password.text.toString()
        when {
            email.isEmpty() -> emailLayout.error = "Informe seu e-mail"
            !MediaUtils.isValidEmail(email) -> emailLayout.error = "E-mail inválido"
            password.isEmpty() -> passwordLayout.error = "Informe sua senha"
            else -> {
                // The keyboard is hidden before the request goes to the view model.
                MediaUtils.hideKeyboard(fragment.requireActivity())
                fragment.viewModel.submitLogin(LoginRequest(email, password))
            }
        }
    }
}
