/*
 * Splash screen that fades in an image and then routes the user. onResume starts a 700 ms fade
 * after a 300 ms delay, and the fade's end action calls navigateAfterSplash. That method goes to
 * auth when BuildConfig.LOGIN_REQUIRED is set and the cast session is not authenticated, and to
 * the main screen otherwise. onStop cancels the fade and sets both images back to alpha 0, so each
 * return to the screen replays the fade from invisible. Vertical shared-axis transitions are set
 * on creation, and the first image is kept clear of the status bar through insets.
 */
package com.garreno.app.ui.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBinding
import androidx.core.view.WindowInsetsCompat
import app.textinput.clearStatusBarColor
import com.garreno.app.BuildConfig
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.SplashFragmentBinding
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment() {

    private val viewModel by viewModel<SplashViewModel>()

    /**
     * Set in onCreateView; splashBinding casts it to a non-null type, so reading it before the
     * view exists throws.
     */
    private var binding: ViewBinding? = null

    val splashBinding: SplashFragmentBinding
    get() = binding as SplashFragmentBinding

    companion object {
        const val DEFAULT_INT = 0
    }

    private val handler = Handler(Looper.getMainLooper())

    private fun navigateAfterSplash() {
        // An exception from the check or from navigation is caught and ignored, and the splash
        // stays on screen.
        try {
            val showInitialDashboard = BuildConfig.LOGIN_REQUIRED
            when {
                else -> {
                    when {
                        // Example: with LOGIN_REQUIRED true and no authenticated session, auth
                        // opens with type 0; with LOGIN_REQUIRED false, main opens whatever the
                        // session state.
                        showInitialDashboard && !castSession.isAuthenticated() -> {
                            navigateSafely(
                                navController,
                                ActionSplashFragmentToAuthFragment(0),
                            )
                        }
                        else -> {
                            navigateSafely(navController, ActionOnlyNavDirections(R.id.action_splashFragment_to_mainFragment))
                        }
                    }
                }
            }
        } catch (e: Exception) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        clearStatusBarColor()

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300L
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SplashFragmentBinding.inflate(inflater, container)
        return splashBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Alpha goes from its current value to 1; onStop resets it to 0, so a resumed screen fades
        // in again before it navigates.
        splashBinding.firstImage
            .animate()
            .setStartDelay(300)
            .alpha(1f)
            .setDuration(700)
            .withEndAction { navigateAfterSplash() }
    }

    override fun onStop() {
        super.onStop()
        // Remove any pending callbacks
        handler.removeCallbacksAndMessages(null)
        // Cancelling the property animation also drops its withEndAction callback, so navigation
        // does not fire after the screen has stopped.
        splashBinding.firstImage.animate().cancel()
        splashBinding.firstImage.clearAnimation()
        splashBinding.firstImage.animation?.cancel()
        splashBinding.secondImage.clearAnimation()
        splashBinding.secondImage.animation?.cancel()
        splashBinding.firstImage.alpha = 0f
        splashBinding.secondImage.alpha = 0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply OnApplyWindowInsetsListener to firstImage
        ViewCompat.setOnApplyWindowInsetsListener(splashBinding.firstImage) { image, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The status bar insets on all four sides become the image's margins. Returning
            // CONSUMED marks the insets as used so they are not passed further down.
            val params = image.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom)
            image.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
    }
}
