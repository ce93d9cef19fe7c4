/*
 * Turns user drags on the seek bar into fragment seeks, treating progress as the playback
 * position.
 */
package com.garreno.app.ui.main.audio_player

import android.widget.SeekBar

class SeekBarListener(private val fragment: AudioPlayerFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set by the position observer arrives with fromUser false, so it never seeks
        // back.
        if (fromUser) fragment.seek(progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
