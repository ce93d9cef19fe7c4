/*
 * Auth screen fragment that slides in and out along the Y axis. It clears the status bar colour
 * while shown and sets it to priceViewColor in onStop. Both header icons are marked as buttons for
 * accessibility, and the left icon fades in. Continue either goes back to the previous back stack
 * entry or navigates to a fixed action.
 */
package com.garreno.app.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBinding
import app.textinput.clearStatusBarColor
import args.AuthFragmentArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentAuthBinding
import com.google.android.material.transition.MaterialSharedAxis

class AuthFragment : BaseFragment() {
    /**
     * Null until onCreateView. It is stored as ViewBinding and cast to FragmentAuthBinding at each
     * use.
     */
    private var binding: ViewBinding? = null

    /**
     * Lazy, so the bundle is parsed on first access. It throws if the fragment was created without
     * arguments.
     */
    private val args: AuthFragmentArgs by lazy {
        arguments?.let { AuthFragmentArgs.fromBundle(it) }
            ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here and again in onResume, because onStop overwrites the colour and a return to
        // this screen must clear it again.
        clearStatusBarColor()
        // Enter uses forward=true and return uses forward=false, so the two slides run in opposite
        // directions.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 500
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 500
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthBinding.inflate(inflater, container, false)
        return (binding as FragmentAuthBinding).root
    }

    override fun onResume() {
        super.onResume()
        clearStatusBarColor()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.priceViewColor)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setAccessibilityDelegate((binding as FragmentAuthBinding).leftIcon, ButtonRoleDelegate)

        // Both icons share one stateless delegate object.
        ViewCompat.setAccessibilityDelegate((binding as FragmentAuthBinding).rightIcon, ButtonRoleDelegate)

        // The fade-in is delayed only when the animation has a duration
        val startDelay =
            if (ResourcesCompat.getFloat(requireContext().resources, R.dimen.material_motion_duration_short_2).toLong() != 0L) 500L else 0L
        // The dimen float is truncated by toLong(). For example, 0.5 becomes 0, which gives both
        // zero duration and zero start delay.
        val animationDuration =
            ResourcesCompat.getFloat(requireContext().resources, R.dimen.material_motion_duration_short_2).toLong()

        (binding as FragmentAuthBinding).leftIcon.animate()
            .setStartDelay(startDelay)
            .setDuration(animationDuration)
            .alpha(1f)
            .start()
    }

    fun onContinueClicked() {

        // When there is an entry to return to, popping goes back to it instead of pushing a new
        // destination.
        if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
        } else {
            navigateSafely(
                navController,
                ActionOnlyNavDirections(2131361849)
            )
        }

    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

/** Lets accessibility services announce the header icons as buttons. */
private object ButtonRoleDelegate : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: android.view.View, info: AccessibilityNodeInfoCompat) {
        // Super runs first so the default node info is kept and only the class name is replaced.
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = android.widget.Button::class.java.name
    }
}
