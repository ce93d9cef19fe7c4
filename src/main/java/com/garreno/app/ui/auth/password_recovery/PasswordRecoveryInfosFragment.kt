/*
 * Collects a phone number and/or CPF, validates them locally in submit, and sends a
 * RecoveryPasswordRequest to the view model. The request holds the e-mail from the navigation
 * arguments plus the CPF and phone reduced to digits. The screen observes viewModel.response:
 * LOADING shows passwordContainer, while ERROR and SUCCESS hide it and fill the result area (icon,
 * forgotText, footerText, registerButton). A SUCCESS whose extras code is not 200 or 201 is
 * reported through showRecoveryError, just like an ERROR.
 */
package com.garreno.app.ui.auth.password_recovery

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentPasswordRecoveryInfosBinding
import com.google.android.material.snackbar.Snackbar
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.ResetPasswordResponse
import app.ui.helpers.MediaUtils
import listeners.DelegatingClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import recovery.PasswordRecoveryInfosFragmentArgs
import recovery.RecoveryDismissListener
import recovery.RecoveryNavigationListener
import textformat.CpfValidator
import textformat.WatcherFactory

/**
 * Segunda tela do fluxo: coleta telefone e/ou CPF e envia a solicitação de
 * recuperação de senha. O e-mail vem da tela anterior via
 * [PasswordRecoveryInfosFragmentArgs].
 */
class PasswordRecoveryInfosFragment : BaseFragment() {

    /**
     * The view model comes from Koin; navArgs.email is read only inside submit, after the view
     * exists.
     */
    private val viewModel: PasswordRecoveryViewModel by viewModel()
    private val navArgs: PasswordRecoveryInfosFragmentArgs by navArgs()
    val binding get() = viewBinding as FragmentPasswordRecoveryInfosBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentPasswordRecoveryInfosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.response.observe(viewLifecycleOwner) { resource ->
            when(resource.status) {
                Resource.Status.LOADING -> {
                    binding.passwordContainer.visibility = View.VISIBLE
                }
                Resource.Status.ERROR -> {
                    // If consumeError returns null, or an error without a message, the generic
                    // support text is shown.
                    showRecoveryError(resource.consumeError()?.errorMsg ?: "Não foi possível recuperar sua senha. Entre em contato com nosso suporte.")
                    binding.passwordContainer.visibility = View.GONE
                }
                Resource.Status.SUCCESS -> {
                    binding.passwordContainer.visibility = View.GONE

                    // The status code is read from extras under "status_code_key" and compared
                    // with Int literals, so only Int values can match a branch; anything else
                    // falls to the generic error.
                    val code = resource.extras?.get("status_code_key")
                    val data = resource.data as ResetPasswordResponse?
                    val user = data?.appuser
                    val message = data?.msg

                    // For 200 and 201, appuser decides between the green "sent" state and the
                    // orange "not confirmed" state. Both show msg, which becomes the text "null"
                    // when absent because toString is called on a null String?.
                    if (code == 200 || code == 201) {
                        val msg = message.toString()
                        binding.registerButton.text = "OK"
                        binding.forgotText.visibility = View.VISIBLE
                        binding.progressContainer.visibility = View.VISIBLE
                        binding.forgotText.text = msg
                        if (user != null) {
                            binding.footerText.text = "Dados enviados com sucesso"
                            binding.icon.setImageResource(R.drawable.smiley_green)
                            binding.registerButton.setOnClickListener(RecoveryNavigationListener(this, 1))
                        } else {
                            binding.footerText.text = "Dados não confirmados"
                            binding.icon.setImageResource(R.drawable.sad_smiley_orange)
                            binding.registerButton.setOnClickListener(RecoveryNavigationListener(this, 1))
                        }
                    } else if (code == 202) {
                        showRecoveryError(message.toString())
                    } else {
                        showRecoveryError("Não foi possível recuperar sua senha. Entre em contato com nosso suporte.")
                    }
                }
            }
        }

        binding.logo.setOnClickListener(RecoveryNavigationListener(this, 0))
        binding.title.setOnClickListener(RecoveryDismissListener(this, 0))
        binding.nextBtn.setOnClickListener { submit(this) }

        // The platform formatter may insert separators into the phone text, so submit strips every
        // non-digit before sending.
        binding.phoneEdt.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        // Phone messages go to passwordLayout and CPF messages to emailLayout, the same layouts
        // submit writes its errors to.
        MediaUtils.addTextWatcher(binding.phoneEdt, binding.passwordLayout) {}
        binding.cpfEdt.addTextChangedListener(WatcherFactory.cpfWatcher(binding.cpfEdt))
        MediaUtils.addTextWatcher(binding.cpfEdt, binding.emailLayout) {}
    }

    /** Exibe a mensagem de erro informada e oferece o contato de suporte quando há WhatsApp configurado. */
    private fun showRecoveryError(message: String) {
        binding.progressContainer.visibility = View.VISIBLE
        binding.icon.setImageResource(R.drawable.sad_smiley_red)
        binding.forgotText.visibility = View.VISIBLE
        binding.forgotText.text = message
        binding.footerText.text = "Não foi possível encontrar o seu e-mail :("

        // When getConfigs returns null or whatsapp is empty, the button reads OK and dismisses;
        // otherwise it reads Contato and hands the session to DelegatingClickListener.
        val session = castSession.getConfigs()
        val whatsapp = session?.whatsapp

        if (whatsapp.isNullOrEmpty()) {
            binding.registerButton.text = "OK"
            binding.registerButton.setOnClickListener(RecoveryDismissListener(this, 1))
        } else {
            binding.registerButton.text = "Contato"
            binding.registerButton.setOnClickListener(DelegatingClickListener(1, session, this))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun submit(fragment: PasswordRecoveryInfosFragment) {
            MediaUtils.hideKeyboard(fragment.requireActivity())

            // hasError gathers every check, so all problems are flagged in one tap rather than
            // stopping at the first.
            var hasError = false
            val cpf: String = fragment.binding.cpfEdt.text.toString()

            if (cpf.isNotEmpty()) {
                // Strips non-digits before validation, for example "123.456.789-00" becomes
                // "12345678900".
                val cleaned = cpf.replace(Regex("[^0-9]*"), "")
                if (!CpfValidator.isValid(cleaned)) {
                    fragment.binding.emailLayout.error = "Informe um CPF válido"
                    hasError = true
                }
            }

            val phone: String = fragment.binding.phoneEdt.text.toString()

            // At least one of CPF or phone is required; an empty form only gets a short
            // accent-colored snackbar.
            if (cpf.isEmpty() && phone.isEmpty()) {
                val snackbar = Snackbar.make(fragment.binding.nextBtn, "Informe o telefone ou CPF", Snackbar.LENGTH_SHORT)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(fragment.binding.nextBtn.context, R.color.colorAccent))
                snackbar.show()
                hasError = true
            }

            // The check runs on the formatted text, separators included, and accepts 7 to 20
            // characters: a 15-character entry passes, while 6 or 21 characters fail. An empty
            // phone skips the check.
            if (phone.length !in 7 until 21 && phone.isNotEmpty()) {
                fragment.binding.passwordLayout.error = "Informe um telefone válido"
                hasError = true
            }

            if (!hasError) {
                MediaUtils.hideKeyboard(fragment.requireActivity())

                val email = fragment.navArgs.email
                // An empty field becomes null rather than an empty string, and a filled one is
                // reduced to digits, for example "(11) 98765-4321" is sent as "11987654321".
                var formattedCpf: String? = null
                if (cpf.isNotEmpty()) {
                    formattedCpf = Regex("[^0-9]").replace(cpf, "")
                }
                var formattedPassword: String? = null
                if (phone.isNotEmpty()) {
                    formattedPassword = Regex("[^0-9]").replace(phone, "")
                }
                val request = RecoveryPasswordRequest(email, formattedCpf, formattedPassword)
                // Each call starts a fresh repository request, and its states reach the observer
                // in onViewCreated.
                fragment.viewModel.submitRequest(request)
            }
        }
    }
}
