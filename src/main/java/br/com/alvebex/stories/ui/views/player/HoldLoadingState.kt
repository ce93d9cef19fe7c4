package br.com.alvebex.stories.ui.views.player

import Y.B_2

import N.f

internal suspend fun holdLoadingState(loadingState: B_2<Boolean>, scope: f) {
    loadingState.value = true
    // Cancellation is an Exception too, so it is caught and the flag cleared.
    try {
        scope.b0()
    } catch (e: Exception) {
        // an interrupted wait still clears the flag below
    }
    loadingState.value = false
}
