package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.gestures.detectTapGestures

import com.google.android.exoplayer2.ExoPlayer

import m0.c_2

import w0.w_2

internal suspend fun screenTapHandler(scope: w_2, isVideoPlaying: Boolean, exoPlayer: ExoPlayer, onTap: (c_2, Int) -> Unit){
    // Suspends while detecting; long presses are ignored, and each press goes through
    // playbackToggle.
    scope.detectTapGestures(
        onLongPress = PressReleaseHandler,
        onPress = { playbackToggle(this, isVideoPlaying, exoPlayer) },
        onTap = TapPositionListener(scope, onTap)
    )
}
