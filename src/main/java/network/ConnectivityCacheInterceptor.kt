/*
 * Rewrites each outgoing request's Cache-Control header by connectivity: online requests accept
 * cached responses up to 30 seconds old, while offline requests may only be served from cache,
 * stale by up to a week.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import org.koin.android.ext.koin.androidContext
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.scope.Scope

class ConnectivityCacheInterceptor(private val scope: Scope) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        // The Android context is resolved from the Koin scope on every request.
        val context = scope.androidContext()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        
        // 判断网络连接状态
        val isConn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = cm.activeNetwork
            val capabilities = if (activeNetwork != null) cm.getNetworkCapabilities(activeNetwork) else null
            // Connected only if the active network reports Wi-Fi, cellular or Ethernet transport;
            // no active network gives false.
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            @Suppress("DEPRECATION")
            val info = cm.activeNetworkInfo
            @Suppress("DEPRECATION")
            val connected = info != null && info.isConnected
            connected
        }

        val newReq = if (isConn) {
            req.newBuilder()
                .header("Cache-Control", "public, max-age=${30}")
                .build()
        } else {
            // 60 * 60 * 24 * 7 = 604800 seconds; OkHttp answers 504 when nothing suitable is
            // cached.
            req.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=${60 * 60 * 24 * 7}")
                .build()
        }
        return chain.proceed(newReq)
    }
}
