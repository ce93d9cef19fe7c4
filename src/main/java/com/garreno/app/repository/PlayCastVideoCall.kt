/*
 * Splits a RequestPlayOnTV into playCastVideo's separate arguments, turning video_id and lesson_id
 * into strings with toString.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.RequestPlayOnTV

class PlayCastVideoCall(private val repository: UserRepository, private val request: RequestPlayOnTV) {
    suspend operator fun invoke() = repository.getApi().playCastVideo(request.key, request.video_id.toString(), request.user_id, request.lesson_id.toString(), request.host)
}
