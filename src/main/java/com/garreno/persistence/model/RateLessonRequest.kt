/*
 * Carries a rating with lesson id, rating id, progress, time and an isEdit flag.
 */
package com.garreno.persistence.model

data class RateLessonRequest (
        var isEdit: Boolean = false,
        var lesson_id: Int? = null,
        var rating: Int? = null,
        var rating_id: Int? = null,
        var progress: Int? = null,
        var time_seconds: Int? = null
)
