/*
 * Shows a dialog where the user rates the lesson passed in the navigation arguments, and reports
 * back to the caller through a fragment result before popping the back stack. A star pick goes to
 * the view model, whose response stream drives a RatingDialogFragmentObserver that shows the
 * loading overlay or closes the dialog. The binding is created in onCreateView and then read
 * through the non-null accessor, both here and by the observer. Every close path posts under
 * "request_key_lesson_rating" with is_force_rating, and only a successful rating adds the "rating"
 * entry.
 */
package com.garreno.app.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import app.binding.LessonRatingItemBinding
import com.garreno.app.R
import com.garreno.app.base.BaseDialogFragment
import com.garreno.persistence.model.RateLessonRequest
import app.ui.helpers.MediaUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.rating.RatingDialogFragmentArgs
import androidx.fragment.app.setFragmentResult

class RatingDialogFragment: BaseDialogFragment() {

    /**
     * Stays null until onCreateView inflates the layout.
     */
    private var _binding: LessonRatingItemBinding? = null

    val args: RatingDialogFragmentArgs by navArgs()

    val viewModel: RatingDialogViewModel by viewModel()

    companion object {

        const val UNSET_VALUE = 0

        /**
         * Sends the result back to the caller and closes the dialog.
         */
        @JvmStatic
        fun dismissWithResult(
            view: RatingDialogFragment
        ) {
            // Gives the observer's error path the same close behaviour as the close icon.
            view.sendResultAndDismiss()
        }
    }

    /**
     * Dismiss the dialog with the result being passed to the parent
     *
     */
    private fun sendResultAndDismiss() {
        // Only is_force_rating is posted, with no "rating" key, so the caller can tell a plain
        // dismissal from a successful rating.
        setFragmentResult(
            "request_key_lesson_rating",
            bundleOf("is_force_rating" to args.isForceRating)
        )
        navController.popBackStack()
    }

    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    val binding: LessonRatingItemBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = LessonRatingItemBinding.inflate(
            inflater, container
        )

        // The transparent background lets the layout's own shape show. requestFeature has to run
        // before the window's content is set, which is why it is called here and not later.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A forced rating cannot be dismissed by back press or an outside tap, but the close icon
        // still closes the dialog.
        this.isCancelable = !args.isForceRating


        // Tied to the view lifecycle, so responses stop arriving once the view is destroyed.
        viewModel.responseRate.observe(viewLifecycleOwner, RatingDialogFragmentObserver(this))

        binding.icon.setOnClickListener { sendResultAndDismiss() }

        // Submit a rating request whenever the user picks a rating
        binding.ratingBar.setOnRatingListener { rating ->
            this.run {
                // A lesson that already has a rating with id 7 gives isEdit = true and rating_id =
                // 7. A lesson with no rating gives isEdit = false and rating_id = null.
                val lessonid = args.lesson?.id
                val remote_id = args.lesson?.rating != null
                val my_app_rating_id = args.lesson?.rating?.id

                viewModel.submitRating(
                    RateLessonRequest(
                        isEdit = remote_id,
                        lesson_id = lessonid,
                        rating = rating,
                        rating_id = my_app_rating_id
                    )
                )
            }
        }



        binding.image.run {
            MediaUtils.loadImageUrl(
                this,
                url = "${args.lesson?.thumb}",
                placeHolderImage = R.drawable.pic1
            )
        }

        // Texts from analyticsRepository take priority, and the resource strings are used only
        // when they are null.
        binding.subtitle.setText(
            analyticsRepository.getDescRating()
                ?: resources.getString(R.string.IT_ADVERTISEMENT_TITLE_SUBSCRIBED)
        )

        binding.title.setText(
            analyticsRepository.getTitleRating()
                ?: resources.getString(R.string.app_name_camelCase)
        )

        // Show the lesson's current rating
        binding.ratingBar.refreshStars(
            args.lesson?.rating?.rating?:0
        )


        // Background of the loading overlay
        binding.includedInfo.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.dirty_light_grey
            )
        )
    }


}
