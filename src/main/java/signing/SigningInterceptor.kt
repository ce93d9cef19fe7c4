package signing

import auth.SessionStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The Api client's interceptor: while a user is logged in every request is signed with the
 * session's auth header; without a session the request goes out as it is.
 */
class SigningInterceptor(private val session: SessionStore, private val signer: Signer) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(if (session.isAuthenticated()) signer.sign(request, session.getAuthHeader()) else request)
    }
}
