/*
 * Listens for taps on a pointer input area. While isVideoPlaying is false, each press pauses the
 * player until release and then resumes it, long presses do nothing, and taps report their offset
 * together with the area's width.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.gestures.detectTapGestures

import com.google.android.exoplayer2.ExoPlayer

import androidx.compose.ui.geometry.Offset

import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun screenTapHandler(scope: PointerInputScope, isVideoPlaying: Boolean, exoPlayer: ExoPlayer, onTap: (Offset, Int) -> Unit){
    scope.detectTapGestures(
        onLongPress = PressReleaseHandler,
        onPress = { playbackToggle(this, isVideoPlaying, exoPlayer) },
        onTap = TapPositionListener(scope, onTap)
    )
}
