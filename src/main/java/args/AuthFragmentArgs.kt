package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of AuthFragment: type 0 when opened at start, 1 after a logout. */
data class AuthFragmentArgs(val type: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs {
            bundle.classLoader = AuthFragmentArgs::class.java.classLoader
            return AuthFragmentArgs(if (bundle.containsKey("type")) bundle.getInt("type") else 0)
        }
    }
}
