package signing

import okhttp3.Request

/**
 * Signs a request for the app's server: the session's auth header ("Bearer " + api_token) goes in
 * its Authorization header, which the server reads to tell the user.
 */
class Signer {

    fun sign(request: Request, authHeader: String): Request =
        request.newBuilder().header("Authorization", authHeader).build()
}
