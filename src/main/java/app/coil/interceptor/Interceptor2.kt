package app.coil.interceptor

import coil.request.ImageRequest

/**
 * Intercepts an image request.
 */
interface Interceptor {

    /**
     * Intercept the executing request.
     */
    suspend fun intercept(chain: Chain): Any?

    interface Chain {

        /**
         * The executing request.
         */
        fun request(): ImageRequest
    }
}
