/*
 * Logs whether an Amplify auth session produced an identity id by checking the type of the Cognito
 * identity id result. The checks for a planted Timber tree mean nothing is logged, and no string
 * is built, when no tree is planted.
 */
package auth

import timber.log.Timber
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Consumer

class AuthSuccessListener : Consumer<AuthSession> {
    override fun accept(value: AuthSession) {
        // The second cast throws ClassCastException unless the session is a Cognito auth session.
        val session = value as AuthSession
        val cognitoSession = session as AWSCognitoAuthSession
        val sessionResult = cognitoSession.identityId
        // Any result type other than SUCCESS is logged as a failure.
        if (sessionResult.getType() == AuthSessionResult.Type.SUCCESS) {
            if (Timber.treeCount() > 0) {
                Timber.d("Amplify - auth success")
            }
        } else if (Timber.treeCount() > 0) {
            Timber.d("Amplify - auth failure")
        }
    }
}
