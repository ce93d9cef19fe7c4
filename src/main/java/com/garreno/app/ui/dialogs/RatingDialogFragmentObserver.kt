/*
 * Reacts to the rating responses from RatingDialogViewModel for its dialog. On success it posts
 * the new rating plus is_force_rating and pops the back stack, and on error it closes through the
 * dialog's plain result path without a rating. While a request is loading it shows the overlay.
 */
package com.garreno.app.ui.dialogs

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Rating
import androidx.fragment.app.setFragmentResult

/**
 * Handles the result of a lesson rating request.
 */
internal class RatingDialogFragmentObserver(
    val fragment: RatingDialogFragment
): Observer<Resource<Rating>> {

    override fun onChanged(saleVal: Resource<Rating>) {
        when (saleVal.status) {
            Resource.Status.SUCCESS -> {
                // Send the new rating back to the caller and close the dialog
                saleVal.consumeData()
                    ?.let { rating ->
                        fragment.setFragmentResult(
                            "request_key_lesson_rating",
                            bundleOf(
                                "rating" to rating,
                                "is_force_rating" to fragment.args.isForceRating
                            )
                        )
                        fragment.navController.popBackStack()
                    }
            }
            Resource.Status.LOADING -> {
                // The overlay is never hidden here; the success and error paths close the dialog
                // instead.
                fragment.binding.includedInfo.root.visibility = View.VISIBLE
            }
            Resource.Status.ERROR -> {
                // The caller receives only is_force_rating, the same result as the close icon.
                RatingDialogFragment.dismissWithResult(fragment)
            }
            else -> {
                //unhandled status
            }
        }

    }
}
