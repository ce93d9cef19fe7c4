package com.garreno.app.ui.auth.password_recovery

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Ação de navegação da tela de e-mail para a tela de dados de confirmação,
 * levando o e-mail informado como argumento.
 */
internal data class ActionPasswordRecoveryEmailFragmentToPasswordRecoveryInfosFragment(
    val email: String
) : NavDirections {
    /**
     * This must equal the id of the navigation action this direction triggers.
     */
    override val actionId: Int = 2131361908

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key "email" must match the argument read as navArgs.email on the next screen.
            result.putString("email", this.email)
            return result
        }
}
