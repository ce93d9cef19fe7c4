// Stand-in for the Cognito plugin's session (com.amplifyframework:aws-auth-cognito): only the identity id
// that the app reads. Without a user pool nobody is signed in.
package com.amplifyframework.auth.cognito;

import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.result.AuthSessionResult;

public final class AWSCognitoAuthSession extends AuthSession {
    private final AuthSessionResult<String> identityId;

    AWSCognitoAuthSession(AuthSessionResult<String> identityId) {
        super(false);
        this.identityId = identityId;
    }

    public AuthSessionResult<String> getIdentityId() {
        return identityId;
    }
}
