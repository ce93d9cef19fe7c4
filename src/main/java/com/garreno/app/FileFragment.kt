/*
 * Fragment with one button that asks its parent fragment for a file. onAttach picks up the parent
 * as LessonDetailCallbacks, and onCreateView inflates fragment_file and wraps its reset-playback
 * button in a VariantBinding. onViewCreated then wires the button to onFileRequested. onCreate
 * reads a Lesson and a DownloadItem from the arguments, each stored under its own class name.
 */
package com.garreno.app

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.binding.VariantBinding
import lessondetail.LessonDetailCallbacks
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.google.android.material.button.MaterialButton

class FileFragment : Fragment() {

    private var binding: VariantBinding? = null
    private var callbacks: LessonDetailCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // API 33 added the typed getParcelable overload. Older releases use the deprecated one
            // with a safe cast, so a value of another type gives null instead of a crash.
            val lesson = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(Lesson::class.java.name, Lesson::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(Lesson::class.java.name) as? Lesson
            }
            val download = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(DownloadItem::class.java.name, DownloadItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(DownloadItem::class.java.name) as? DownloadItem
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment implementing LessonDetailCallbacks receives reset clicks. Otherwise
        // callbacks stays null and the button does nothing.
        if (parentFragment is LessonDetailCallbacks) {
            callbacks = parentFragment as LessonDetailCallbacks
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        bundle: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_file, container, false)
        // Throws with the view's resource name when the layout lacks the button, rather than
        // failing later on a null binding.
        val button = ViewBindings.findChildViewById(root, R.id.btn_reset_playback) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.btn_reset_playback)))
        binding = VariantBinding(0, button, root as ConstraintLayout)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.content as MaterialButton).setOnClickListener {
            callbacks?.onFileRequested()
        }
    }

    companion object {
        /** The reset button's action, for the shared click handler. */
        @JvmStatic
        fun subscribeResult(fragment: FileFragment) {
            fragment.callbacks?.onFileRequested()
        }
    }
}
