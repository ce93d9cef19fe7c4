/*
 * Rebuilds the cast screen's arguments from a navigation Bundle. fromBundle reads the two
 * parcelable entries, and either one is left null when its key is absent, which matches the
 * constructor defaults.
 */
package casttv

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

/**
 * Arguments of CastTVFragment, written under "lesson" and "post" by
 * ActionMainFragmentToCastTVFragment: what to play once the TV is connected.
 */
data class CastTVFragmentArgs(val lesson: Lesson? = null, val post: Post? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CastTVFragmentArgs {
            // This is set before any read so the Bundle can unmarshal the app's own Lesson and
            // Post classes.
            bundle.classLoader = CastTVFragmentArgs::class.java.classLoader
            return if (Build.VERSION.SDK_INT >= 33) {
                CastTVFragmentArgs(
                    bundle.getParcelable("lesson", Lesson::class.java),
                    bundle.getParcelable("post", Post::class.java)
                )
            } else {
                @Suppress("DEPRECATION")
                CastTVFragmentArgs(bundle.getParcelable("lesson"), bundle.getParcelable("post"))
            }
        }
    }
}
