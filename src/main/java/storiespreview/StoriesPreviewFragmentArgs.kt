package storiespreview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the stories preview, under the keys the camera's action writes: the media uri,
 * the tag to preselect (-1 for none) and whether the front camera recorded it (the video is then
 * mirrored).
 */
data class StoriesPreviewFragmentArgs(
    val url: String,
    val communityTag: Int = -1,
    val flip: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoriesPreviewFragmentArgs {
            bundle.classLoader = StoriesPreviewFragmentArgs::class.java.classLoader
            val url = bundle.getString("uri_string")
                ?: throw IllegalArgumentException("Required argument \"uri_string\" is missing and does not have an android:defaultValue")
            return StoriesPreviewFragmentArgs(
                url,
                bundle.getInt("selectedTag", -1),
                bundle.getBoolean("is_front_camera_recording", false)
            )
        }
    }
}
