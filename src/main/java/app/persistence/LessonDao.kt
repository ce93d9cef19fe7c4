package app.persistence

import com.garreno.persistence.model.html_lesson.LessonDetail

/**
 * The LessonDetail table; LessonDetailDaoImpl implements it.
 */
interface LessonDao {
    suspend fun insert(lessonDetail: LessonDetail)
    suspend fun getLesson(id: Int): LessonDetail?
    suspend fun deleteAll()
}
