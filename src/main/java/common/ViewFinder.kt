package common

import com.garreno.app.R
import com.garreno.persistence.model.Lesson

/**
 * Which icon a lesson row shows: its type, or a check once seen, and the status badge of a lesson
 * that is waiting to open or that the user cannot access.
 */
object ViewFinder {

    /** True for a lesson that is waiting to open or that the user has no access to. */
    @JvmStatic
    fun isStatusVisible(lesson: Lesson): Boolean = lesson.isWaiting() || lesson.action?.can_access == false

    /** The status badge: waiting list, locked, seen, or else the type icon. */
    @JvmStatic
    fun statusIconRes(lesson: Lesson, waiting: Boolean): Int = when {
        waiting -> R.drawable.ic_watermark_waiting_list
        lesson.action?.can_access == false -> R.drawable.ic_watermark_hold
        else -> getLessonIcon(lesson, false)
    }

    /** The check once the lesson is seen, otherwise the icon of its type; selected marks the row being played. */
    @JvmStatic
    fun getLessonIcon(lesson: Lesson, selected: Boolean): Int = when {
        lesson.lesson_seen == true && !selected -> R.drawable.seen_checked
        else -> when (lesson.type) {
            Lesson.MEDIA_TYPE_SOUND -> R.drawable.lesson_type_audio
            Lesson.MEDIA_TYPE_FILE -> R.drawable.lesson_type_file
            Lesson.MEDIA_TYPE_HTML -> R.drawable.lesson_type_html
            Lesson.MEDIA_TYPE_QUIZ -> R.drawable.lesson_type_quiz
            Lesson.MEDIA_TYPE_LINK -> R.drawable.lesson_type_link
            else -> R.drawable.lesson_type_video
        }
    }
}
