package helpers

import com.garreno.app.R
import com.garreno.persistence.model.Lesson

/** What a lesson row shows besides its texts: its status mark and the icon of its kind. */
object ViewFinder {

    /** The home card's lock mark: shown while the lesson is waiting or not open to the user. */
    fun isStatusVisible(lesson: Lesson): Boolean =
        lesson.isWaiting() || lesson.action?.can_access == false

    /** The product list's mark: a waiting lesson or one the user has already seen. */
    fun shouldShowStatusIcon(lesson: Lesson): Boolean =
        lesson.isWaiting() || lesson.lesson_seen == true

    /** The icon of the lesson's kind; a waiting lesson shows the waiting mark instead. */
    fun statusIconRes(lesson: Lesson, isWaiting: Boolean): Int = when {
        isWaiting -> R.drawable.ic_watermark_waiting_list
        lesson.type == "FILE" -> R.drawable.ic_file_vector
        lesson.type == "HTML" || lesson.type == "EXTERNAL_URL" -> R.drawable.ic_post_document
        lesson.type == "QUIZ" -> R.drawable.ic_done_outline_tiny
        else -> R.drawable.ic_play_circle
    }
}
