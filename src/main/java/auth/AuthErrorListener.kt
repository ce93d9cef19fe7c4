/*
 * Receives an Amplify auth error and writes it to the debug log, but only when at least one Timber
 * tree is planted.
 */
package auth

import timber.log.Timber
import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer

class AuthErrorListener : Consumer<AuthException> {
    override fun accept(value: AuthException) {
        val error = value as AuthException
        if (Timber.treeCount() > 0) {
            Timber.d("Amplify - auth error - " + error)
        }
    }
}
