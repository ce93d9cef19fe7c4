/*
 * Starts the fragment's download observation, then its valid-download-count observation, in that
 * order.
 */
package com.garreno.app.ui.lesson.lesson_detail

suspend fun lessonDetailFragmentSetData1(fragment: LessonDetailFragment) {
    fragment.observeDownload()
    fragment.observeValidDownloadCount()
}
