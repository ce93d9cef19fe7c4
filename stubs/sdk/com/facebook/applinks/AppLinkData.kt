// Stand-in for the Facebook SDK's deferred app links (ads attribution service, not rebuilt here).
// Without the service there is never a deferred link: the handler is told so at once.
package com.facebook.applinks

import android.content.Context

class AppLinkData private constructor() {

    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?)
    }

    companion object {
        @JvmStatic
        fun fetchDeferredAppLinkData(context: Context, completionHandler: CompletionHandler) {
            completionHandler.onDeferredAppLinkDataFetched(null)
        }
    }
}
