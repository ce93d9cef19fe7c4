package com.garreno.persistence.model

/**
 * The lesson detail row: the lesson and, when it is downloaded, its download.
 */
data class LessonDetailItem(
    var lesson: Lesson? = null,
    var downloadItem: DownloadItem? = null
)
