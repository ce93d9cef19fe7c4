/*
 * Navigation directions from the stories camera screen to the preview screen. They pack the media
 * URI string, the selected tag and the front-camera flag under fixed keys, which the destination
 * must read back with the same names.
 */
package com.garreno.app.ui.stories.camera

import android.os.Bundle
import com.garreno.app.R
import androidx.navigation.NavDirections

internal data class ActionStoriesCameraFragmentToStoriesPreviewFragment(
    private val uriString: String,
    private val selectedTag: Int,
    private val isFrontCameraRecording: Boolean
) : NavDirections {
    override val actionId = R.id.action_stories_camera_fragment_to_stories_preview

    /**
     * A fresh Bundle is built on every read, so callers never share one.
     */
    override val arguments get() = Bundle().apply {
        putString("uri_string", this@ActionStoriesCameraFragmentToStoriesPreviewFragment.uriString)
        putInt("selectedTag", this@ActionStoriesCameraFragmentToStoriesPreviewFragment.selectedTag)
        putBoolean(
            "is_front_camera_recording",
            this@ActionStoriesCameraFragmentToStoriesPreviewFragment.isFrontCameraRecording
        )
    }
}
