/*
 * Shows a congratulations screen for a finished lesson inside QuizFragment. The lesson comes from
 * the "question" argument in onCreate. The view is inflated from the app_bar layout and its two
 * text views are bound by hand. onViewCreated fills them with a greeting that uses the user's
 * first name from the parent's session, and with the lesson's greetings text.
 */
package com.garreno.app.ui.lesson.quiz

import androidx.viewbinding.ViewBindings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.garreno.app.R
import app.binding.AppBarBinding
import com.garreno.persistence.model.Lesson
class QuizResultFragment : Fragment() {

    companion object {
        const val INITIAL_PROGRESS = 0
    }

    private var lesson: Lesson? = null
    private var binding: AppBarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // On API 33 and later the typed getParcelable is used; older versions cast the untyped
            // result, which gives null on a wrong type.
            lesson = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "question",
                    Lesson::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("question") as? Lesson
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.app_bar, container, false)

        // Id reported when a required child view is missing
        var missingId = 2131362742
        // Each successful lookup moves missingId to the next id, so the exception names the first
        // view not found.
        val firstText = ViewBindings.findChildViewById(v, 2131362742) as TextView?
        if (firstText != null) {
            missingId = 2131362743
            val secondText = ViewBindings.findChildViewById(v, 2131362743) as TextView?
            if (secondText != null) {
                // The root is cast to ConstraintLayout, and the view is returned only when both
                // text views exist.
                val b = AppBarBinding(v as ConstraintLayout, firstText, secondText)
                binding = b
                return b.asConstraintLayout()
            }
        }

        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view; onViewCreated relies on it being set.
        binding = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Throws unless this fragment is hosted as a child of QuizFragment.
        val parent = parentFragment as QuizFragment

        val user = parent.castSession.getUser()

        var userName = user?.name

        // Only the text before the first space is shown. A null name gives a greeting without a
        // name.
        if (userName?.contains(" ") == true) {
            val userNameIndex = userName.indexOf(" ")
            userName = userName.substring(0, userNameIndex)
        }

        (binding!!.toolbar as TextView).text = userName?.let { "Parabéns, $it!" } ?: "Parabéns!"
        (binding!!.appBar as TextView).text = lesson?.greetings
    }
}
