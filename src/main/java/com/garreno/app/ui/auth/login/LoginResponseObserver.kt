package com.garreno.app.ui.auth.login

import android.view.View
import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.persistence.model.User

/**
 * The login result: while loading the button waits; a user is kept in the session and the auth
 * screens are left; an error shows the server's message (or a generic one) under the form.
 */
internal class LoginResponseObserver(private val fragment: LoginFragment) : Observer<Resource<Any?>> {

    override fun onChanged(value: Resource<Any?>) {
        val binding = fragment.binding
        val loading = value.status == Resource.Status.LOADING
        binding.loginProgress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.submitButton.isEnabled = !loading
        when (value.status) {
            Resource.Status.SUCCESS -> {
                binding.errorText.visibility = View.GONE
                fragment.castSession.storeUser(value.data as User?)
                LoginFragment.onAuthActionClicked(fragment)
            }
            Resource.Status.ERROR -> {
                binding.errorText.text = value.error?.errorMsg ?: "Ops, algo deu errado. Tente novamente"
                binding.errorText.visibility = View.VISIBLE
            }
            Resource.Status.LOADING -> Unit
        }
    }
}
