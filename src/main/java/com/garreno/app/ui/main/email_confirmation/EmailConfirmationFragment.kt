/*
 * Shows the e-mail confirmation screen, sends a confirmation e-mail as soon as the view is
 * created, and lets the user resend it or leave. A resend goes through the view model's trigger,
 * and ResendEmailObserver renders the response onto this fragment's binding. The icon, the action
 * button and back all end in returnResult, which pops the screen and passes the navigation
 * argument post back under a fixed result key.
 */
package com.garreno.app.ui.main.email_confirmation

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.navArgs
import args.EmailConfirmationFragmentArgs
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.EmailConfirmationFragmentBinding
import com.garreno.persistence.model.Post
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.fragment.app.setFragmentResult
import auth.SessionStore

class EmailConfirmationFragment : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Cast on every read from the base class's viewBinding, which onCreateView assigns.
     */
    val binding: EmailConfirmationFragmentBinding get() = viewBinding as EmailConfirmationFragmentBinding

    private val viewModel: EmailConfirmationViewModel by viewModel()

    private val navArgs: EmailConfirmationFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = EmailConfirmationFragmentBinding.inflate(inflater, container, false)
        val root = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the flag-taking HtmlCompat call from N upward and the older Html.fromHtml below it.
        // Both render the stored user's e-mail in bold on a second line.
        binding.titleText.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml("Enviamos um e-mail para<br><strong>${castSession.currentUser?.email}</strong>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml("Enviamos um e-mail para<br><strong>${castSession.currentUser?.email}</strong>")
            }

        viewModel.resendResponse.observe(viewLifecycleOwner, ResendEmailObserver(this))

        // Bound to viewLifecycleOwner, so the callback is removed together with the view and is
        // not added again each time the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            EmailConfirmationBackPressedCallback(this)
        )

        binding.icon.let { icon ->
            icon.setOnClickListener {
                returnResult()
            }

            binding.actionButton.setOnClickListener {
                returnResult()
            }

            binding.resendBtn.setOnClickListener {
                // Ignore taps while a resend is still in progress
                if (binding.progressBar.visibility != View.VISIBLE) {
                    viewModel.triggerResend()
                }
            }
        }

        // Runs on every view creation, so each time this view is built another e-mail is
        // requested.
        viewModel.triggerResend()

    }

    fun returnResult() {
        // The screen is left before the result is sent, so the post the receiver opens stays on
        // top; the back callback does not navigate itself.
        navController.navigateUp()
        // The receiver reads the post using the Post class's full name as the key.
        setFragmentResult(
            "request_key_confirm_email",
            bundleOf(
                Post::class.java.name to navArgs.post
            )
        )
    }
}

// The logged user, as this screen reads it.
private val SessionStore.currentUser get() = getUser()
