// Stand-in for Amplify's Cognito auth plugin (com.amplifyframework:aws-auth-cognito), a sign-in service that
// needs an AWS user pool. It lets Amplify configure its other categories (the storage one that the story
// uploads use) and answers every session fetch as signed out; every other call fails as unavailable.
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amplifyframework.auth.AuthCodeDeliveryDetails;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.options.*;
import com.amplifyframework.auth.result.*;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public final class AWSCognitoAuthPlugin extends AuthPlugin<Void> {

    /**
     * Every sign-up, sign-in, device, password, attribute, sign-out and delete call in this stub
     * ends here. Each calls onError with this exception before returning and never calls its
     * success callback, whereas the real plugin carries the operation out against Cognito.
     */
    private static AuthException unavailable() {
        return new AuthException("No Cognito user pool in this host.", "Sign in through the app's own login.");
    }

    @Override public String getPluginKey() { return "awsCognitoAuthPlugin"; }
    /**
     * This stub ignores the configuration and context, unlike Amplify's Cognito plugin, which sets
     * up its Cognito clients from them.
     */
    @Override public void configure(JSONObject pluginConfiguration, Context context) { }
    @Override public Void getEscapeHatch() { return null; }
    @Override public String getVersion() { return "stand-in"; }

    /**
     * Unlike the real plugin, which asks Cognito for the current session, this stub always calls
     * onSuccess at once with a session whose identity-id result is a SignedOutException failure.
     * Callers therefore see a signed-out user and never reach onError.
     */
    @Override
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        onSuccess.accept(new AWSCognitoAuthSession(AuthSessionResult.failure(new AuthException.SignedOutException())));
    }

    @Override public AuthUser getCurrentUser() { return null; }
    @Override public void handleWebUISignInResponse(Intent intent) { }
    @Override public void signUp(String arg0, String arg1, AuthSignUpOptions arg2, Consumer<AuthSignUpResult> arg3, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void confirmSignUp(String arg0, String arg1, AuthConfirmSignUpOptions arg2, Consumer<AuthSignUpResult> arg3, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void confirmSignUp(String arg0, String arg1, Consumer<AuthSignUpResult> arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void resendSignUpCode(String arg0, AuthResendSignUpCodeOptions arg1, Consumer<AuthSignUpResult> arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void resendSignUpCode(String arg0, Consumer<AuthSignUpResult> arg1, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void signIn(String arg0, String arg1, AuthSignInOptions arg2, Consumer<AuthSignInResult> arg3, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void signIn(String arg0, String arg1, Consumer<AuthSignInResult> arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void confirmSignIn(String arg0, AuthConfirmSignInOptions arg1, Consumer<AuthSignInResult> arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void confirmSignIn(String arg0, Consumer<AuthSignInResult> arg1, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void signInWithSocialWebUI(AuthProvider arg0, Activity arg1, Consumer<AuthSignInResult> arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void signInWithSocialWebUI(AuthProvider arg0, Activity arg1, AuthWebUISignInOptions arg2, Consumer<AuthSignInResult> arg3, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void signInWithWebUI(Activity arg0, Consumer<AuthSignInResult> arg1, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void signInWithWebUI(Activity arg0, AuthWebUISignInOptions arg1, Consumer<AuthSignInResult> arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void rememberDevice(Action arg0, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void forgetDevice(Action arg0, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void forgetDevice(AuthDevice arg0, Action arg1, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void fetchDevices(Consumer<List<AuthDevice>> arg0, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void resetPassword(String arg0, AuthResetPasswordOptions arg1, Consumer<AuthResetPasswordResult> arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void resetPassword(String arg0, Consumer<AuthResetPasswordResult> arg1, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void confirmResetPassword(String arg0, String arg1, AuthConfirmResetPasswordOptions arg2, Action arg3, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void confirmResetPassword(String arg0, String arg1, Action arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void updatePassword(String arg0, String arg1, Action arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> arg0, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void updateUserAttribute(AuthUserAttribute arg0, AuthUpdateUserAttributeOptions arg1, Consumer<AuthUpdateAttributeResult> arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void updateUserAttribute(AuthUserAttribute arg0, Consumer<AuthUpdateAttributeResult> arg1, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void updateUserAttributes(List<AuthUserAttribute> arg0, AuthUpdateUserAttributesOptions arg1, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void updateUserAttributes(List<AuthUserAttribute> arg0, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> arg1, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void resendUserAttributeConfirmationCode(AuthUserAttributeKey arg0, AuthResendUserAttributeConfirmationCodeOptions arg1, Consumer<AuthCodeDeliveryDetails> arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void resendUserAttributeConfirmationCode(AuthUserAttributeKey arg0, Consumer<AuthCodeDeliveryDetails> arg1, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void confirmUserAttribute(AuthUserAttributeKey arg0, String arg1, Action arg2, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void signOut(Action arg0, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void signOut(AuthSignOutOptions arg0, Action arg1, Consumer<AuthException> onError) { onError.accept(unavailable()); }
    @Override public void deleteUser(Action arg0, Consumer<AuthException> onError) { onError.accept(unavailable()); }
}
