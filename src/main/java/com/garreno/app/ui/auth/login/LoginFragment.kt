/*
 * Hosts the login screen: it inflates the binding, wires the click and text listeners, and
 * observes the login result and the remote config. On every resume it sets the register button and
 * back icon visibility. On the first resume only, it fades in the scroll view after a delay, and
 * onStop cancels any pending or running fade.
 */
package com.garreno.app.ui.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.ui.dispatch.ClickHandler
import app.ui.helpers.MediaUtils
import app.ui.listeners.ClickListener
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.LoginFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.AuthFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun getAuthFragmentOf(fragment: LoginFragment): AuthFragment? = fragment.findAuthFragment()

        @JvmStatic
        fun onAuthActionClicked(fragment: LoginFragment) {
            fragment.findAuthFragment()?.onContinueClicked()
        }
    }

    val viewModel: LoginViewModel by viewModel()
    val binding: LoginFragmentBinding get() = viewBinding as LoginFragmentBinding
    /**
     * Stays true for the life of this instance, so later resumes show the scroll view at once
     * without fading.
     */
    private var animationStarted = false
    /**
     * Kept so onStop can remove the reveal if it has not run yet.
     */
    private var revealRunnable: Runnable? = null

    private fun findAuthFragment(): AuthFragment? {
        return parentFragment?.parentFragment as? AuthFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = LoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Null configs count the same as register being false, so the button is hidden.
        binding.registerBtn.visibility = if (castSession.getConfigs()?.register == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The back icon shows only when the AuthFragment's nav controller has an earlier back
        // stack entry; a missing AuthFragment hides it.
        binding.iconImage.visibility = findAuthFragment()?.navController?.previousBackStackEntry?.let { View.VISIBLE } ?: View.GONE

        if (animationStarted) {
            binding.loginScroll.visibility = View.VISIBLE
        } else {
            animationStarted = true
            // The resource float is truncated to whole milliseconds, for example 250.7 becomes
            // 250.
            val scrollViewDuration =
                ResourcesCompat.getFloat(requireContext().resources, R.animator.scroll_view_alpha).toLong()
            // A zero value turns off both extra delays
            val beforeDelay = if (scrollViewDuration == 0L) 0L else 300L
            val afterDelay = if (scrollViewDuration != 0L) 500L else 0L
            // Alpha is set to 0 before the view is made visible, so the fade starts from fully
            // transparent.
            val reveal = Runnable { binding.loginScroll.alpha = 0f; binding.loginScroll.visibility = View.VISIBLE; binding.loginScroll.animate().alpha(1f).setDuration(afterDelay) }
            revealRunnable = reveal
            // Example: a duration of 200 posts the reveal after 500 ms, and the fade then lasts
            // 500 ms; a duration of 0 reveals at once with an instant fade.
            binding.loginScroll.postDelayed(
                reveal,
                scrollViewDuration + beforeDelay
            )
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            binding.loginScroll.removeCallbacks(revealRunnable)
            binding.loginScroll.animate().cancel()
            // A later onResume only sets visibility and not alpha, so alpha must be restored here
            // or the view could stay transparent.
            binding.loginScroll.alpha = 1f
        } catch (ignore: Exception) {
            // No animation may be attached to the scroll view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.registerBtn.setOnClickListener(ClickListener(this, 0))
        MediaUtils.addTextWatcher(binding.emailEdt, binding.emailLayout) { }
        MediaUtils.addTextWatcher(binding.password, binding.passwordLayout) { }
        binding.submitButton.setOnClickListener(ClickListener(this, 2))
        binding.errorText.setOnClickListener(ClickHandler(this, 3))
        binding.iconImage.setOnClickListener(ClickListener(this, 1))

        viewModel.loginResponse.observe(viewLifecycleOwner, LoginResponseObserver(this))

        // Uses the same rule as onResume, so the register button also follows config changes while
        // the screen is showing.
        castSession.getConfigsData().observe(viewLifecycleOwner) {
            binding.registerBtn.visibility = if (castSession.getConfigs()?.register == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        val mainActivity = requireActivity() as MainActivity
        mainActivity.viewModel.onLoginShown()
    }
}
