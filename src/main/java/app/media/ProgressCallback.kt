/*
 * Contract for receiving progress values, seek positions, and cancel or stop notifications.
 */
package app.media

interface ProgressCallback {
    fun onProgress(progress: Long)
    fun onSeek(position: Long)
    fun onCancel()
    fun onStop()
}
