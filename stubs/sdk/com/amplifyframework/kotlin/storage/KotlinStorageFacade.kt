// Stand-in for core-kotlin's storage facade (com.amplifyframework:core-kotlin is not served here): the
// two calls the stories workers make, as suspending wrappers over core's callback-based Storage category.
package com.amplifyframework.kotlin.storage

import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageCategoryBehavior
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageGetUrlResult
import com.amplifyframework.storage.result.StorageUploadFileResult
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred

class KotlinStorageFacade(private val delegate: StorageCategoryBehavior = Amplify.Storage) {

    fun uploadFile(
        key: String,
        local: File,
        options: StorageUploadFileOptions = StorageUploadFileOptions.defaultInstance()
    ): InProgressStorageOperation<StorageUploadFileResult> {
        val result = CompletableDeferred<StorageUploadFileResult>()
        delegate.uploadFile(key, local, options, { result.complete(it) }, { result.completeExceptionally(it) })
        return InProgressStorageOperation(result)
    }

    suspend fun getUrl(
        key: String,
        options: StorageGetUrlOptions = StorageGetUrlOptions.defaultInstance()
    ): StorageGetUrlResult = suspendCoroutine { continuation ->
        delegate.getUrl(key, options, { continuation.resume(it) }, { continuation.resumeWithException(it) })
    }
}

/**
 * The core-kotlin class also offers upload progress and cancel(). This stub offers only result(),
 * and uploadFile never reports progress.
 */
class InProgressStorageOperation<T>(private val result: CompletableDeferred<T>) {
    suspend fun result(): T = result.await()
}
