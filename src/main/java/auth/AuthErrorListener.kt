package auth

import timber.log.Timber
import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer

class AuthErrorListener : Consumer<Any> {
    override fun accept(value: Any) {
        // Throws ClassCastException for anything other than an AuthException.
        val error = value as AuthException
        if (Timber.treeCount() > 0) {
            Timber.d("Amplify - auth error - " + error)
        }
    }
}
