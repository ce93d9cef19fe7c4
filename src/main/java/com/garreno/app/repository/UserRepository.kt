/*
 * Every method of UserRepository runs its request as a lambda passed to apiCall, inherited from
 * BaseRepository. Most lambdas call Api directly. Others build a *Call object from this repository
 * and invoke it, and that object reaches Api and prefs through the two getters. Only login also
 * hands apiCall a LoginResultCheck as a second argument.
 */
package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestPlayOnTV
import com.garreno.persistence.model.User
import app.support2.PreferenceStore

class UserRepository(private val api: Api, private val prefs:PreferenceStore) : BaseRepository() {

    // The *Call classes and LoginResultCheck of this package reach the Api and prefs through these.
    fun getApi() = api

    /**
     * Nothing else in this class reads prefs, so any preference state these requests use is
     * handled by the helper objects.
     */
    fun getPrefs() = prefs

    /**
     * On success, LoginResultCheck removes any password that an earlier login left in prefs.
     */
    fun login(request: LoginRequest) = apiCall({
        api.login(request)
    }, LoginResultCheck(this))

    fun createUser(request: RegisterRequest) = apiCall {
        api.createUser(request)
    }

    /**
     * The trailing () invokes the helper, and a new one is built each time the lambda runs.
     */
    fun resendConfirmationEmail() = apiCall { ResendConfirmationEmailCall(this)() }

    fun resetPassword(request: RecoveryPasswordRequest) = apiCall { api.resetPassword(request) }

    fun getUser() = apiCall { api.getUser() }

    /**
     * The User goes to EditUserCall rather than straight to api.
     */
    fun editUser(request: User) = apiCall { EditUserCall(this, request)() }

    fun deleteUser() = apiCall { api.deleteUser() }

    fun deleteFBPixel() = apiCall { DeleteFBPixelCall(this)() }

    fun getUserCertificates() = apiCall { api.getUserCertificates() }

    fun acceptTerms() = apiCall { AcceptTermsCall(this)() }

    fun getTerms(url: String) = apiCall { api.getTerms(url) }

    fun connectTv(key: String, userId: String) =
        apiCall { ConnectTVCall(this, key, userId)() }

    fun playCastVideo(request: RequestPlayOnTV) =
        apiCall { PlayCastVideoCall(this, request)() }

    fun getConfigs() = apiCall { api.getConfigs() }

    fun getNotifications() = apiCall { api.getNotifications() }

    fun getNotebook()= apiCall { api.getNotebook() }

    fun readAllNotifications() = apiCall {
        api.readAllNotifications()
    }

    fun getMySubscriptions() = apiCall { api.getMySubscriptions() }



}
