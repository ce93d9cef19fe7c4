package selectposttype

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.garreno.persistence.model.CommunityTag

/**
 * Arguments of the post type chooser: the tag the new post starts in (none when the flow comes
 * back from the post form) and the screen the flow started from.
 */
data class SelectPostTypeFragmentArgs(
    val communityTag: CommunityTag? = null,
    val source: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPostTypeFragmentArgs {
            bundle.classLoader = SelectPostTypeFragmentArgs::class.java.classLoader
            return SelectPostTypeFragmentArgs(
                BundleCompat.getParcelable(bundle, "selectedTag", CommunityTag::class.java),
                bundle.getString("source")
            )
        }
    }
}
