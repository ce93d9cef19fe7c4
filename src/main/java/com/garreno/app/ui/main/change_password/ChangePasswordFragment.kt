/*
 * Shows the change-password form, sends the new password and its confirmation with the session
 * user's hash to the view model on submit, and reacts to the request status. Loading shows the
 * progress layout, an error hides it and shows a short snackbar, and success stores the returned
 * user in the cast session and goes back.
 */
package com.garreno.app.ui.main.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.garreno.app.api.Resource.Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.ChangePasswordFragmentBinding
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment() {

    val viewModel: ChangePasswordViewModel by viewModel()

    val binding: ChangePasswordFragmentBinding
        get() = viewBinding as ChangePasswordFragmentBinding

    /** The same binding, under the name ClickHandler's checked variant of the form reads. */
    val binding7: ChangePasswordFragmentBinding
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is stored in the base class's viewBinding, which the binding getter casts
        // back, so this must run before any use of binding.
        viewBinding = ChangePasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, "Trocar senha")

        binding.submitButton.setOnClickListener {
            viewModel.postUser(
                User().apply {
                    // Throws if the session holds no user, since the hash comes from the stored
                    // user.
                    hash = castSession.getUser()!!.hash
                    password = binding.editPassword.text.toString()
                    confirmPassword = binding.editConfirmPassword.text.toString()
                }
            )
        }

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed.
        viewModel.userResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> binding.progressLayout.visibility = View.VISIBLE
                Status.ERROR -> {
                    binding.progressLayout.visibility = View.GONE
                    val progressLayout = binding.progressLayout
                    val snackbar = Snackbar.make(
                        progressLayout,
                        "Ops, algo deu errado. Tente novamente.",
                        Snackbar.LENGTH_SHORT
                    )
                    // snackbar background colour resource
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(progressLayout.context, 2131099682))
                    snackbar.show()
                }
                Status.SUCCESS -> {
                    // The success resource must carry a User, or the cast throws; the stored user
                    // is replaced before navigating back.
                    castSession.updateUser(resource.data as User)
                    // Logs the returned user only when a Timber tree is planted.
                    if (Timber.treeCount() > 0)
                        Timber.d(resource.data.toString())
                    navController.navigateUp()
                }
                else -> return@observe
            }
        }
    }
}
