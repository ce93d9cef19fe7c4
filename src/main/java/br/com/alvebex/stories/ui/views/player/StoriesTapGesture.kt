/*
 * Installs tap detection on a pointer area, sending double taps, presses and single taps to
 * separate handlers.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal class StoriesTapGesture(
    private val paused: MutableState<Boolean>,
    private val onTap: (Offset, Int) -> Unit,
) {
    /**
     * Suspends for as long as detectTapGestures keeps listening.
     */
    suspend fun invoke(scope: PointerInputScope) {
        // The width is read once, when detection starts, so later resizes do not reach
        // PageTapListener.
        val width = scope.size.width
        scope.detectTapGestures(
            onDoubleTap = PressEndHandler,
            onPress = { holdLoadingState(paused, this) },
            onTap = PageTapListener(width, onTap),
        )
    }
}
