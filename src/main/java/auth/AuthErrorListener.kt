package auth

import app.logging.Logger
import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer

class AuthErrorListener : Consumer<Any> {
    override fun accept(value: Any) {
        // Throws ClassCastException for anything other than an AuthException.
        val error = value as AuthException
        if (Logger.outputCount() > 0) {
            Logger.log("Amplify - auth error - " + error)
        }
    }
}
