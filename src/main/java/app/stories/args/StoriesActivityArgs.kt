/*
 * Builds the stories screen's arguments from a Bundle. fromBundle requires "storiesGroup" to hold
 * a non-null parcelable array and casts each element to Stories. If that key is missing or its
 * value is null, it throws IllegalArgumentException. "startGroupPosition" is optional and falls
 * back to 0.
 */
package app.stories.args

import android.os.Bundle
import com.garreno.app.ui.stories.model.Stories
import androidx.navigation.NavArgs

/**
 * Arguments of the stories activity.
 * */
data class StoriesActivityArgs(
    val storiesGroup: Array<Stories>,
    val startGroupPosition: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoriesActivityArgs {
            // The class loader is set before reading, so the parcelled Stories classes can be
            // resolved.
            bundle.classLoader = StoriesActivityArgs::class.java.classLoader
            val storiesGroup: Array<Stories>?
            if (bundle.containsKey("storiesGroup")) {
                // Any element that is not a Stories throws ClassCastException here.
                storiesGroup = bundle.getParcelableArray("storiesGroup")?.map { it as Stories }?.toTypedArray()
                if (storiesGroup == null) {
                    throw IllegalArgumentException("Argument \"storiesGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storiesGroup\" is missing and does not have an android:defaultValue")
            }
            // A missing key starts at group 0.
            val startGroupPosition = if (bundle.containsKey("startGroupPosition")) bundle.getInt("startGroupPosition") else 0
            return StoriesActivityArgs(storiesGroup, startGroupPosition)
        }
    }
}
