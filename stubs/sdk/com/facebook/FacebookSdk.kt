// Stand-in for the Facebook SDK's entry point (ads and analytics service, not rebuilt here).
// Only the members the app calls; it records whether the app asked for initialization.
package com.facebook

object FacebookSdk {
    @JvmStatic
    var isAutoInitEnabled: Boolean = false
        private set

    @JvmStatic
    var isFullyInitialized: Boolean = false
        private set

    @JvmStatic
    fun setAutoInitEnabled(flag: Boolean) {
        isAutoInitEnabled = flag
    }

    @JvmStatic
    fun fullyInitialize() {
        isFullyInitialized = true
    }
}
