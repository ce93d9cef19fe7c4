/*
 * Shows a success screen that slides in and out horizontally, pulses its badge each time it
 * resumes, and goes back to the previous destination when its action button is pressed. The view
 * binding lives in the base-class field and is cast back to ActionButtonBinding wherever a view is
 * needed.
 */
package com.garreno.app.ui.stories.success

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garreno.app.base.BaseFragment
import app.binding.ActionButtonBinding
import com.google.android.material.transition.MaterialSharedAxis

class StoriesSuccessFragment : BaseFragment() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forward X-axis motion on enter and backward motion on return, each 300 ms, so the screen
        // slides in from one side and leaves the way it came.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 300
        }

        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 300
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in the base-class field, and every later method casts it back, so the inflated type
        // must stay ActionButtonBinding.
        viewBinding = ActionButtonBinding.inflate(inflater, container)
        return (viewBinding as ActionButtonBinding).root
    }

    override fun onResume() {
        super.onResume()
        val badge = (viewBinding as ActionButtonBinding).badge
        // Three 500 ms steps chained through end actions: grow to 1.3, shrink to 0.8, then settle
        // at 1.0, which is 1.5 s in all. Because this runs on every resume, coming back to the
        // screen plays the pulse again.
        badge.animate()
            .setDuration(500)
            .scaleX(1.3F)
            .scaleY(1.3F)
            .withEndAction {
                badge.animate()
                    .setDuration(500)
                    .scaleX(0.8F)
                    .scaleY(0.8F)
                    .withEndAction {
                        badge.animate()
                            .setDuration(500)
                            .scaleX(1F)
                            .scaleY(1F)
                    }
            }.start()
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (viewBinding as ActionButtonBinding).actionButton.setOnClickListener {
            // Pops this screen off the navigation stack and returns to whatever opened it.
            navController.navigateUp()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
