package auth

import androidx.lifecycle.x_2
import app.support.CameraOptionUtils
import app.support2.AnalyticsLogger
import app.support2.PreferenceStore
import com.garreno.app.api.AuthResource
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.User

class SessionStore(
    private val preferences: PreferenceStore,
    private val userRepository: AnalyticsLogger
) {

    private val authResource = x_2<AuthResource<User>>()
    private val configsData = x_2<Configs>()
    private val castKeyData = x_2<String>()

    /**
     * Restores state from preferences. With no stored user, the session starts as not
     * authenticated.
     */
    init {
        val storedUser = preferences.getObject(User::class.java, "logged_user")
        if (storedUser == null) {
            clearSession()
        } else {
            storeUser(storedUser)
        }
        // setConfigs also writes under "configs", so the value read here, null included, is stored
        // again.
        setConfigs(preferences.getObject(Configs::class.java, "configs"))
        setCastKey(preferences.getObject(String::class.java, "cast_key"))
    }

    fun getAuthResource(): x_2<AuthResource<User>> = authResource

    fun getConfigsData(): x_2<Configs> = configsData

    fun getConfigs(): Configs? = configsData.e()

    fun setConfigs(configs: Configs?) {
        configsData.n(configs)
        preferences.putObject(configs, "configs")
    }

    fun getCastKey(): String? = castKeyData.e()

    fun hasCastKey(): Boolean {
        val key = castKeyData.e()
        return !key.isNullOrEmpty()
    }

    fun setCastKey(key: String?) {
        castKeyData.n(key)
        preferences.putObject(key, "cast_key")
    }

    fun getUser(): User? = authResource.e()?.data

    fun getUserId(): Int? = authResource.e()?.data?.getId()

    fun getAuthHeader(): String = CameraOptionUtils.concatTwo("Bearer ", getUser()?.getApi_token())

    fun isAuthenticated(): Boolean = authResource.e()?.status == AuthResource.AuthStatus.AUTHENTICATED

    fun hasAnnotations(): Boolean = authResource.e()?.data?.getHasAnnotations() ?: false

    fun isProducer(): Boolean = authResource.e()?.data?.is_producer() ?: false

    fun isSubscribed(): Boolean = authResource.e()?.data?.getSubscribed() == true

    /**
     * A null user is treated as a sign-out and clears the session.
     */
    fun storeUser(user: User?) {
        AnalyticsLogger.setCrashlyticsUser(user)
        if (user != null) {
            authResource.n(AuthResource(AuthResource.AuthStatus.AUTHENTICATED, user))
            preferences.putObject(user, "logged_user")
        } else {
            clearSession()
        }
    }

    /**
     * Unlike storeUser, a null user does not clear the session. It is wrapped as AUTHENTICATED
     * with no data.
     */
    fun updateUser(user: User?) {
        AnalyticsLogger.setCrashlyticsUser(user)
        authResource.n(AuthResource(AuthResource.AuthStatus.AUTHENTICATED, user))
        preferences.putObject(user, "logged_user")
    }

    /**
     * Removes the stored user, credentials and cast key. Persisted configs are kept.
     */
    fun clearSession() {
        authResource.l(AuthResource(AuthResource.AuthStatus.NOT_AUTHENTICATED, null))
        preferences.removeValue("logged_user")
        preferences.removeValue("auth")
        preferences.removeValue("password")
        preferences.removeValue("cast_key")
    }

    /**
     * True only when configs carry terms, the user is authenticated and has not accepted them yet.
     */
    fun needsTermsAcceptance(): Boolean {
        val hasTerms = configsData.e()?.terms.isNullOrEmpty().not() && isAuthenticated()
        if (hasTerms) {
            val accepted = authResource.e()?.data?.terms_accepted == true
            if (!accepted) return true
        }
        return false
    }

    /**
     * A signed-in acceptance is saved on the user record. Otherwise it is kept as a separate
     * preference.
     */
    fun acceptTerms() {
        if (isAuthenticated()) {
            val u = getUser()
            u?.setTerms_accepted(true)
            storeUser(u)
        } else {
            preferences.putObject(true, "terms_accepted")
        }
    }
}
