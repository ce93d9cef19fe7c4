package app.coil.interceptor

import app.coil.request.ImageRequest
import coil.intercept.RealInterceptorChain

/**
 * Intercepts an image request.
 */
interface Interceptor {

    /**
     * Intercept the executing request.
     */
    suspend fun intercept(chain: RealInterceptorChain): Any?

    interface Chain {

        /**
         * The executing request.
         */
        fun request(): ImageRequest
    }
}
