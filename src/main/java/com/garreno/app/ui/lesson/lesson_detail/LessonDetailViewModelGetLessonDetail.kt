/*
 * Reads a lesson by id from the local database's lesson-detail DAO; it suspends, so call it from a
 * coroutine.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

internal suspend fun loadLessonDetail(id: Int, context: Context) =
    MyDatabase.getDatabase(context).getLessonDetailDao().getLesson(id)
