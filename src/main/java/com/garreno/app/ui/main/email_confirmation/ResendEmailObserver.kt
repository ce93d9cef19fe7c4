/*
 * Renders the state of a resend request onto the confirmation screen. While loading, the progress
 * bar replaces the resend button. Success or error brings the button back and shows a coloured
 * Snackbar. The fragment's resend click handler checks the progress bar's visibility, so the
 * visibility set here is also what ignores repeat taps while a request is loading.
 */
package com.garreno.app.ui.main.email_confirmation

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar

class ResendEmailObserver(
    private val fragment: EmailConfirmationFragment,
) : Observer<Resource<User>> {
    override fun onChanged(resource: Resource<User>) {
        resource.let { source ->
            when (source.status) {
                Resource.Status.SUCCESS -> {
                    // A success changes the screen only when consumeData returns data. Otherwise
                    // the progress bar and the hidden button stay as the loading state left them.
                    if (resource.consumeData() != null) {
                        fragment.binding.apply {
                            progressBar.visibility = View.GONE
                            resendBtn.visibility = View.VISIBLE
                            Snackbar.make(
                                resendBtn,
                                "E-mail enviado. Acesse seu e-mail e confirme sua conta",
                                Snackbar.LENGTH_SHORT
                            ).apply {
                                view.setBackgroundColor(
                                    ContextCompat.getColor(
                                        resendBtn.context,
                                        R.color.account_create_success
                                    )
                                )
                            }.show()
                        }
                    }
                }
                Resource.Status.LOADING -> {
                    fragment.binding.apply {
                        progressBar.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the button's space, so the layout does
                        // not shift while the progress bar shows.
                        resendBtn.visibility = View.INVISIBLE
                    }
                }
                Resource.Status.ERROR -> {
                    fragment.binding.apply {
                        progressBar.visibility = View.GONE
                        resendBtn.visibility = View.VISIBLE
                        // Anchored to the resend button and tinted with the alert colour, while a
                        // success uses the success colour.
                        Snackbar.make(
                            resendBtn,
                            "Erro ao enviar e-mail",
                            Snackbar.LENGTH_SHORT,
                        ).apply {
                            view.setBackgroundColor(
                                ContextCompat.getColor(
                                    resendBtn.context,
                                    R.color.account_create_alert
                                )
                            )
                        }.show()
                    }
                }
            }
        }
    }
}
