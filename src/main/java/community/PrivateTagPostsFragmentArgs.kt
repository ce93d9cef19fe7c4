/*
 * Reads the arguments for the private-tag posts screen from a navigation Bundle. selectedTag is
 * required and must not be null, while expiredStory and privateStoryId fall back to false and -1
 * when their keys are absent. fromBundle checks each key in turn and throws
 * IllegalArgumentException when the tag is missing or null.
 */
package community

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.CommunityTag
import java.io.Serializable

data class PrivateTagPostsFragmentArgs(
    val selectedTag: com.garreno.persistence.model.CommunityTag,
    val expiredStory: Boolean = false,
    val privateStoryId: Int = -1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivateTagPostsFragmentArgs {
            // The class loader is set before any value is read, so a Parcelable or Serializable
            // CommunityTag in the bundle can be rebuilt with the app's classes.
            bundle.classLoader = PrivateTagPostsFragmentArgs::class.java.classLoader
            val __selectedTag : com.garreno.persistence.model.CommunityTag?
            if (bundle.containsKey("selectedTag")) {
                // The type check runs on the CommunityTag class, so it yields the same result for
                // every bundle. Only a class that is neither Parcelable nor Serializable reaches
                // the exception.
                if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java) ||
                        Serializable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                    __selectedTag = bundle.get("selectedTag") as com.garreno.persistence.model.CommunityTag?
                } else {
                    throw UnsupportedOperationException(CommunityTag::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value, so presence alone is not enough and
                // null is rejected here.
                if (__selectedTag == null) {
                    throw IllegalArgumentException(
                            "Argument \"selectedTag\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedTag\" is missing and does not have an android:defaultValue")
            }
            val __expiredStory : Boolean
            // These defaults match the constructor defaults, so a missing key gives the same
            // result as leaving the argument out.
            if (bundle.containsKey("expiredStory")) {
                __expiredStory = bundle.getBoolean("expiredStory")
            } else {
                __expiredStory = false
            }
            val __privateStoryId : Int
            if (bundle.containsKey("privateStoryId")) {
                __privateStoryId = bundle.getInt("privateStoryId")
            } else {
                __privateStoryId = -1
            }
            return PrivateTagPostsFragmentArgs(__selectedTag, __expiredStory, __privateStoryId)
        }
    }
}
