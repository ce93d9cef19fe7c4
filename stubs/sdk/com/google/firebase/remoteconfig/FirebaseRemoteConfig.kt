// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves.
// Only the members the app calls. There is no Remote Config backend to fetch from, so a fetch activates
// nothing new and the defaults stay in force.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set
    var defaultsResource: Int = 0
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        defaultsResource = resourceId
        return Tasks.forResult(null)
    }

    /** No newer values exist without a backend: the task succeeds with "nothing activated". */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
