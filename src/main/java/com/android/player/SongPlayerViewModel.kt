/*
 * Holds the current song, its playback flags and its progress as LiveData for observers to watch.
 * Every setter posts rather than sets, so it may be called from any thread, and the change reaches
 * observers later on the main thread.
 */
package com.android.player

import androidx.lifecycle.MutableLiveData
import com.garreno.persistence.model.ASong

/**
 * Player state shared by every BaseSongPlayerActivity (one instance, created under lock).
 */
class SongPlayerViewModel {
    val song = MutableLiveData<ASong?>()
    val isPlaying = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val isBuffering = MutableLiveData(false)
    val isStopped = MutableLiveData(true)
    val duration = MutableLiveData(0L)
    val position = MutableLiveData(0L)

    fun setSong(value: ASong?) = song.postValue(value)
    fun setPlaying(value: Boolean) = isPlaying.postValue(value)
    fun setLoading(value: Boolean) = isLoading.postValue(value)
    fun setBuffering(value: Boolean) = isBuffering.postValue(value)
    fun setStopped(value: Boolean) = isStopped.postValue(value)

    fun updateProgress(durationMs: Long, positionMs: Long) {
        duration.postValue(durationMs)
        position.postValue(positionMs)
    }

    /**
     * Posts the same values the fields start with. Observers may still see the old state briefly,
     * until the posts are delivered.
     */
    fun reset() {
        setSong(null)
        setPlaying(false)
        setLoading(false)
        setBuffering(false)
        setStopped(true)
        updateProgress(0L, 0L)
    }

    companion object {
        val lock = Any()
        var instance: SongPlayerViewModel? = null
    }
}
