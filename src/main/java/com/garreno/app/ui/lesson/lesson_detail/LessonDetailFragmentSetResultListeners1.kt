/*
 * Handles a returned note. It reads the "Note" parcelable, using the typed call on SDK 33 and up
 * and a cast below that. It keeps the note only if the note has an id, shows a copy of the lesson
 * with that annotation, and then stores the annotation on the fragment's lesson.
 */
package com.garreno.app.ui.lesson.lesson_detail

import timber.log.Timber

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.Note

class LessonDetailFragmentSetResultListeners1(
    private val fragment: LessonDetailFragment
): Function2<String, Bundle, Unit> {
    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        val note = if (Build.VERSION.SDK_INT >= 33)
            bundle.getParcelable("Note", Note::class.java)
        else
            bundle.getParcelable<Parcelable>("Note") as? Note
        // A note whose id is null gives null, so a note returned without an id clears the
        // annotation.
        val result = if (note != null) note?.id?.let { note } else null
        if (Timber.treeCount() > 0)
            Timber.d("result received = $result")
        val updated = fragment.lesson.copy(
            annotation = result
        )
        fragment.mainAdapter?.submitList(
            listOf(
                LessonDetailItem(
                    lesson = updated,
                    downloadItem = fragment.currentDownload
                )
            )
        )
        fragment.lesson.annotation = result
    }
}
