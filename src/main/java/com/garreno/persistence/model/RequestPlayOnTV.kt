/*
 * Groups a key, host and user_id with video_id and lesson_id; every argument must be passed, but
 * both ids may be null.
 */
package com.garreno.persistence.model

data class RequestPlayOnTV(

    var key: String,
    var video_id: String?,
    var lesson_id: String?,
    var user_id: String,
    var host: String
)
