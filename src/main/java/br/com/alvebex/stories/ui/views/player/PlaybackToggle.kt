package br.com.alvebex.stories.ui.views.player

import com.google.android.exoplayer2.ExoPlayer

import androidx.compose.foundation.gestures.PressGestureScope

internal suspend fun playbackToggle(scope: PressGestureScope, isVideoPlaying: Boolean, exoPlayer: ExoPlayer) {
    if (!isVideoPlaying) {
        // Held false while scope.tryAwaitRelease() runs, then set back to true.
        exoPlayer.playWhenReady = false
        scope.tryAwaitRelease()
        exoPlayer.playWhenReady = true
    }
}
