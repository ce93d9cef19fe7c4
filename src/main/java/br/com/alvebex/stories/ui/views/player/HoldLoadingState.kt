/*
 * Sets the loading flag while a press is held, and clears it once the press is released or the
 * wait throws.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

import androidx.compose.foundation.gestures.PressGestureScope

internal suspend fun holdLoadingState(loadingState: MutableState<Boolean>, scope: PressGestureScope) {
    loadingState.value = true
    try {
        scope.awaitRelease()
    } catch (e: Exception) {
        // an interrupted wait still clears the flag below
    }
    loadingState.value = false
}
