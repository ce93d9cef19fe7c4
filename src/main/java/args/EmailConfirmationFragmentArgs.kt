package args

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Post

/**
 * Arguments of EmailConfirmationFragment: the post the user was acting on, if any, written under
 * "post" by ActionMainFragmentToEmailConfirmationFragment2 and handed back with the result.
 */
data class EmailConfirmationFragmentArgs(val post: Post? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailConfirmationFragmentArgs {
            bundle.classLoader = EmailConfirmationFragmentArgs::class.java.classLoader
            val post = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("post", Post::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("post")
            }
            return EmailConfirmationFragmentArgs(post)
        }
    }
}
