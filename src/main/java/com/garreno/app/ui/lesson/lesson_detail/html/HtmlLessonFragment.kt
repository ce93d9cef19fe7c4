/*
 * Shows a retry button for an HTML lesson and passes each tap to the parent fragment. In onAttach
 * it keeps the parent only if that parent implements LessonDetailCallbacks. The view binding is
 * built by hand in onCreateView and released in onDestroyView, so binding may only be used between
 * those two calls.
 */
package com.garreno.app.ui.lesson.lesson_detail.html

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.garreno.app.R
import com.google.android.material.button.MaterialButton
import databinding.LegacyViewLessonMediaBinding
import lessondetail.LessonDetailCallbacks
class HtmlLessonFragment : Fragment() {

    /**
     * Stays null when the parent fragment does not implement the callbacks, and then retry taps do
     * nothing.
     */
    private var mediaInterface: LessonDetailCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, never the host activity, so this fragment must be
        // nested to work.
        if (parentFragment is LessonDetailCallbacks) {
            mediaInterface = parentFragment as LessonDetailCallbacks
        }
    }

    private var _binding: LegacyViewLessonMediaBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.legacy_view_lesson_media, container, false)
        // Fails fast with the resource name if the inflated layout has no retry button, rather
        // than failing later on a null view.
        val retryButton = ViewBindings.findChildViewById(view, R.id.media_retry_button) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.media_retry_button)
            )
        _binding = LegacyViewLessonMediaBinding(view as ConstraintLayout, retryButton, 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mediaRetryButton.setOnClickListener {
            mediaInterface?.onHtmlLessonRequested()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment, which can outlive its view, does not hold a
        // destroyed layout.
        _binding = null
    }
}
