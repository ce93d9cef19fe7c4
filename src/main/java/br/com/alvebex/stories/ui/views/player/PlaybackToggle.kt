package br.com.alvebex.stories.ui.views.player

import com.google.android.exoplayer2.ExoPlayer

import N.f

internal suspend fun playbackToggle(scope: f, isVideoPlaying: Boolean, exoPlayer: ExoPlayer) {
    if (!isVideoPlaying) {
        // Held false while scope.g0() runs, then set back to true.
        exoPlayer.playWhenReady = false
        scope.g0()
        exoPlayer.playWhenReady = true
    }
}
