// Stand-in for the Amplify Kotlin facade (com.amplifyframework:core-kotlin, served by no registry here):
// only the Storage facade the stories workers call. It hands each call to core's Amplify.Storage
// category, as the facade does, so the work is done by the storage plugin that the app adds.
package com.amplifyframework.kotlin.core

import com.amplifyframework.kotlin.storage.KotlinStorageFacade

class Amplify {
    companion object {
        val Storage = KotlinStorageFacade()
    }
}
