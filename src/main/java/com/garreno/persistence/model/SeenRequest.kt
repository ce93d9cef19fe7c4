package com.garreno.persistence.model

/**
 * Progress of a lesson for POST app/lessons/{id}/seen: percent watched, position in seconds, or
 * the page (step) reached.
 */
data class SeenRequest(
    var lesson_id: Int,
    var time_seconds: Int? = null,
    var percent: Float = 0f,
    var step: Int? = null
)
