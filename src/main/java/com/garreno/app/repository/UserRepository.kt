package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestPlayOnTV
import com.garreno.persistence.model.User
import app.support2.PreferenceStore

class UserRepository(private val api: Api, private val prefs:PreferenceStore) : BaseRepository() {

    /**
     * The second block stores the email that was typed into the request, not one taken from the
     * server response.
     */
    fun login(request: LoginRequest) = apiCall({
        api.login(request)
    }, {
        prefs.email.value = request.email
    })

    fun createUser(request: RegisterRequest) = apiCall {
        api.createUser(request)
    }

    fun resendConfirmationEmail() = apiCall { api.resendConfirmationEmail() }

    fun resetPassword(request: RecoveryPasswordRequest) = apiCall { api.resetPassword(request) }

    fun getUser() = apiCall { api.getUser() }

    fun editUser(request: User) = apiCall { api.updateUser(request) }

    fun deleteUser() = apiCall { api.deleteUser() }

    fun deleteFBPixel() = apiCall { api.deleteFBPixel() }

    fun getUserCertificates() = apiCall { api.getUserCertificates() }

    /**
     * The contract version is read from prefs when the call is made, so whatever is stored at that
     * moment is what gets accepted.
     */
    fun acceptTerms() = apiCall { api.acceptTerms(prefs.contractVersion.value) }

    fun getTerms(url: String) = apiCall { api.getTerms(url) }

    /**
     * A null appVersion is passed on unchanged.
     */
    fun connectTV(key: String, appVersion: String?) =
        apiCall { api.connectTV(key, appVersion) }

    fun playCastVideo(request: RequestPlayOnTV) =
        apiCall { api.playCastVideo(request) }

    fun getConfigs() = apiCall { api.getConfigs() }

    fun getNotifications() = apiCall { api.getNotifications() }

    fun getNotebook()= apiCall { api.getNotebook() }

    fun readAllNotifications() = apiCall {
        api.readAllNotifications()
    }

    fun getMySubscriptions() = apiCall { api.getMySubscriptions() }



}
