/*
 * Turns each lesson Resource emitted to GetLessonFragment into screen actions. On success the
 * lesson goes to handleLessonAction; on error the fragment gets null and a short red Snackbar with
 * a fixed message appears. Both branches act only when consumeData or consumeError returns
 * non-null. Loading emissions change nothing here.
 */
package com.garreno.app.ui.lesson.get_lesson

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.binding.ContainerBinding
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.Resource.Status.ERROR
import com.garreno.app.api.Resource.Status.LOADING
import com.garreno.app.api.Resource.Status.SUCCESS
import com.garreno.persistence.model.Lesson
import com.google.android.material.snackbar.Snackbar

class LessonResultObserver(private val fragment: GetLessonFragment) : Observer<Resource<Lesson>> {
    override fun onChanged(lessonResource: Resource<Lesson>) {
        when (lessonResource.status) {
            ERROR -> {
                lessonResource.consumeError()?.let {
                    fragment.handleLessonAction(null)
                    // Assumes the fragment's viewBinding is a ContainerBinding; any other binding
                    // type throws ClassCastException here.
                    val rootView = (fragment.viewBinding as ContainerBinding).root
                    Snackbar.make(
                        rootView,
                        "Ops, algo deu errado",
                        Snackbar.LENGTH_SHORT
                    ).apply {
                        // Colours the Snackbar background with R.color.red600, resolved from the
                        // root view's context.
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                rootView.context,
                                R.color.red600
                            )
                        )
                    }.show()
                }
            }
            SUCCESS -> {
                lessonResource.consumeData()?.let { lesson ->
                    fragment.handleLessonAction(lesson)
                }
            }
            LOADING -> {
            }
        }
    }
}
