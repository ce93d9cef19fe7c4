/*
 * Holds the signed-in user, the remote configs and the cast key in LiveData and mirrors each
 * change into a PreferenceStore so they survive restarts. On construction it restores all three
 * from preferences, treating a missing stored user as signed out. User writes wrap the user in an
 * AuthResource whose status drives isAuthenticated, and the getters read only the in-memory
 * LiveData values. The setters assign LiveData.value, so they must run on the main thread.
 */
package auth

import androidx.lifecycle.MutableLiveData
import app.support2.AnalyticsLogger
import app.support2.PreferenceStore
import com.garreno.app.api.AuthResource
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.User

class SessionStore(
    private val preferences: PreferenceStore,
    private val userRepository: AnalyticsLogger
) {

    private val authResource = MutableLiveData<AuthResource<User>>()
    private val configsData = MutableLiveData<Configs>()
    private val castKeyData = MutableLiveData<String>()

    init {
        val storedUser = preferences.getObject(User::class.java, "logged_user")
        if (storedUser == null) {
            clearSession()
        } else {
            storeUser(storedUser)
        }
        // setConfigs also writes the value back to preferences, so restoring re-saves what was
        // just read.
        setConfigs(preferences.getObject(Configs::class.java, "configs"))
        setCastKey(preferences.getObject(String::class.java, "cast_key"))
    }

    fun getAuthResource(): MutableLiveData<AuthResource<User>> = authResource

    fun getConfigsData(): MutableLiveData<Configs> = configsData

    fun getConfigs(): Configs? = configsData.value

    fun setConfigs(configs: Configs?) {
        configsData.value = configs
        preferences.putObject(configs, "configs")
    }

    val castKey: String? get() = castKeyData.value

    /**
     * An empty string counts as no key, the same as null.
     */
    fun hasCastKey(): Boolean {
        val key = castKeyData.value
        return !key.isNullOrEmpty()
    }

    fun setCastKey(key: String?) {
        castKeyData.value = key
        preferences.putObject(key, "cast_key")
    }

    // Leaving the Smart TV forgets its cast key; then the caller updates its cast UI.
    fun disconnect(onDisconnected: () -> Unit) {
        setCastKey(null)
        onDisconnected()
    }

    fun getUser(): User? = authResource.value?.data

    fun getUserId(): Int? = authResource.value?.data?.id

    /**
     * With no user, the token concatenates as "null", so the header becomes the text "Bearer null"
     * instead of throwing.
     */
    fun getAuthHeader(): String = "Bearer " + getUser()?.api_token

    fun isAuthenticated(): Boolean = authResource.value?.status == AuthResource.AuthStatus.AUTHENTICATED

    fun hasAnnotations(): Boolean = authResource.value?.data?.hasAnnotations ?: false

    fun isProducer(): Boolean = authResource.value?.data?.is_producer ?: false

    // Only producers may delete or manage stories.
    fun canManageStories(): Boolean = isProducer()

    fun isSubscribed(): Boolean = authResource.value?.data?.subscribed == true

    /**
     * Unlike updateUser, a null user here signs out through clearSession instead of being stored
     * as authenticated.
     */
    fun storeUser(user: User?) {
        AnalyticsLogger.setCrashlyticsUser(user)
        if (user != null) {
            authResource.value = AuthResource(AuthResource.AuthStatus.AUTHENTICATED, user)
            preferences.putObject(user, "logged_user")
        } else {
            clearSession()
        }
    }

    /**
     * Always marks the session authenticated, even for a null user, and writes under the same key
     * that storeUser uses.
     */
    fun updateUser(user: User?) {
        AnalyticsLogger.setCrashlyticsUser(user)
        authResource.value = AuthResource(AuthResource.AuthStatus.AUTHENTICATED, user)
        preferences.putObject(user, "logged_user")
    }

    /**
     * Configs are kept, and only the user, the credentials and the cast key are dropped, both in
     * memory and in preferences.
     */
    fun clearSession() {
        authResource.value = AuthResource(AuthResource.AuthStatus.NOT_AUTHENTICATED, null)
        castKeyData.value = null
        preferences.removeValue("logged_user")
        preferences.removeValue("auth")
        preferences.removeValue("password")
        preferences.removeValue("cast_key")
    }

    /**
     * True only when the configs carry non-empty terms, the session is authenticated and the user
     * has not accepted them; for example, terms present with terms_accepted null still returns
     * true.
     */
    fun needsTermsAcceptance(): Boolean {
        val hasTerms = configsData.value?.terms.isNullOrEmpty().not() && isAuthenticated()
        if (hasTerms) {
            val accepted = authResource.value?.data?.terms_accepted == true
            if (!accepted) return true
        }
        return false
    }

    /**
     * A signed-in user gets the flag set on the user object, which is then re-saved; otherwise
     * acceptance is stored as a separate terms_accepted preference.
     */
    fun acceptTerms() {
        if (isAuthenticated()) {
            val u = getUser()
            u?.terms_accepted = true
            storeUser(u)
        } else {
            preferences.putObject(true, "terms_accepted")
        }
    }
}
