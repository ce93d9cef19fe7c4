// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), a crash-reporting service
// that needs the Gradle plugin's build id and Google's servers, neither of which the host has. Only the
// members the app calls: the user id and custom keys are kept here for the reports that are never sent.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private val keys = mutableMapOf<String, String>()

    fun setUserId(identifier: String) {
        keys["userId"] = identifier
    }

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
