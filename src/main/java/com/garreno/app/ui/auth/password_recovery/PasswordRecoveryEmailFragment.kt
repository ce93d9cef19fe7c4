/*
 * Collects an e-mail address and checks it with MediaUtils.isValidEmail when the submit button is
 * tapped. An invalid address shows an error on the e-mail layout, and a valid one navigates onward
 * with the typed address as the "email" argument. The back icon only navigates up. submitEmail
 * sits in the companion and takes the fragment explicitly, so it must run after onCreateView has
 * inflated the binding.
 */
package com.garreno.app.ui.auth.password_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.PasswordRecoveryEmailFragmentBinding
import app.ui.helpers.MediaUtils

/**
 * Primeira tela do fluxo: coleta o e-mail cadastrado para iniciar a
 * recuperação de senha.
 */
class PasswordRecoveryEmailFragment : BaseFragment() {

    /**
     * Casts the base class's viewBinding, so it is usable only after onCreateView has assigned it.
     */
    val binding get() = viewBinding as PasswordRecoveryEmailFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = PasswordRecoveryEmailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.iconImage.setOnClickListener { navController.navigateUp() }
        MediaUtils.addTextWatcher(binding.emailEdt, binding.emailLayout) {}
        binding.submitButton.setOnClickListener { submitEmail(this) }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun submitEmail(fragment: PasswordRecoveryEmailFragment) {
            // Only a valid address leads to navigation, and the action packs the same text into
            // its Bundle under "email".
            if (MediaUtils.isValidEmail(fragment.binding.emailEdt.text.toString())) {
                fragment.navigateSafely(
                    fragment.navController,
                    ActionPasswordRecoveryEmailFragmentToPasswordRecoveryInfosFragment(
                        fragment.binding.emailEdt.text.toString()
                    )
                )
            } else {
                fragment.binding.emailLayout.error = "Informe um e-mail válido"
            }
        }
    }
}
