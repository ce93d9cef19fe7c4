/*
 * Shows the terms text and lets the user accept it, driven by two LiveData results from
 * TermsViewModel. onViewCreated subscribes to both results, blocks the system back button, wires
 * the accept and close controls, and only then passes the terms value to the view model, which
 * starts the load. A successful load turns the HTML body into the label text. A successful accept
 * records it in the session, syncs app openings in the activity and closes the screen. Either
 * error shows a red snackbar and leaves after one second.
 */
package com.garreno.app.ui.terms

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.garreno.app.api.Resource.Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.TermsFragmentBinding
import com.garreno.app.ui.MainActivity
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsFragment : BaseFragment() {

    /**
     * Provided by Koin and scoped to this fragment, so it survives view re-creation along with its
     * LiveData results.
     */
    val viewModel: TermsViewModel by viewModel()

    /**
     * Holds only the delayed navigate-up posts from the error branches.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // termsBinding casts this field back, so the inflated type must stay TermsFragmentBinding.
        viewBinding = TermsFragmentBinding.inflate(inflater, container)
        return termsBinding.root
    }

    override fun onStop() {
        // Pending delayed closes are dropped before the fragment stops, so a stopped screen never
        // navigates on its own.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view's lifecycle removes this observer when the view is destroyed,
        // and a new view subscribes again.
        viewModel.termsResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    termsBinding.loadingLL.visibility = GONE

                    // The body reads only once, so a result delivered again to a new view gives null.
                    val responseBody = it.consumeData()

                    // If the body was already consumed, the label keeps the text it already has.
                    responseBody?.let {
                        val spanned =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(it.string(), Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                Html.fromHtml(it.string())
                            }
                        termsBinding.label.text = spanned
                    }
                }
                Status.LOADING -> {
                    termsBinding.loadingLL.visibility = VISIBLE
                }
                Status.ERROR -> {
                    termsBinding.loadingLL.visibility = GONE
                    // Anchored to the loading layout, with the snackbar's background tinted red.
                    Snackbar.make(
                        termsBinding.loadingLL,
                        "Ops, algo deu errado. Tente novamente", Snackbar.LENGTH_SHORT
                    )
                        .apply {
                            this.view.setBackgroundColor(
                                ContextCompat.getColor(
                                    termsBinding.loadingLL.context,
                                    R.color.red
                                )
                            )
                        }.show()

                    // After one second the screen closes by itself. If the fragment stops first,
                    // onStop removes this post.
                    handler.postDelayed({
                        navController.navigateUp()
                    }, 1000)
                }
            }
        }

        viewModel.acceptResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Acceptance is recorded in the session before the activity syncs, and only
                    // then does the screen close.
                    castSession.acceptTerms()

                    // This requires the host to be MainActivity. Any other host makes the cast
                    // throw.
                    val mainActivity = requireActivity() as MainActivity
                    mainActivity.syncAppOpenings()

                    navController.navigateUp()
                }
                Status.LOADING -> {
                    termsBinding.loadingLL.visibility = VISIBLE
                }
                Status.ERROR -> {
                    termsBinding.loadingLL.visibility = GONE
                    Snackbar.make(
                        termsBinding.loadingLL,
                        "Ops, algo deu errado. Tente novamente", Snackbar.LENGTH_SHORT
                    )
                        .apply {
                            this.view.setBackgroundColor(
                                ContextCompat.getColor(
                                    termsBinding.loadingLL.context,
                                    R.color.red
                                )
                            )
                        }.show()

                    // Same timed close as the terms error, and onStop clears it in the same way.
                    handler.postDelayed({
                        navController.navigateUp()
                    }, 1000)
                }
            }
        }

        // Tied to the view lifecycle, so back presses are ignored only while this view exists.
        // Leaving is then possible only through the close icon, an accept success or an error
        // timeout.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback())

        termsBinding.actionButton.setOnClickListener {
            // Each tap flips the flag, and every change makes the view model start a new accept
            // request, whichever way the flag moves.
            viewModel.toggleAccepted()
        }

        termsBinding.iconImage.setOnClickListener {
            navController.navigateUp()
        }

        // A null config or null terms becomes the text "null" through toString, so setTerms always
        // receives a string. This runs after both observers are attached.
        viewModel.setTerms(castSession.getConfigs()?.terms.toString())
    }

    val termsBinding: TermsFragmentBinding
        get() = viewBinding as TermsFragmentBinding

    companion object {
        const val DEFAULT_CODE = 0
    }
}
