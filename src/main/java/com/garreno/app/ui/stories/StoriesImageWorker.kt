/*
 * Uploads one image from a content URI to Amplify Storage and then registers it as a story with
 * the backend, running as a WorkManager foreground job. doWork drives the sequence: it shows the
 * upload notification, resolves the URI to a local File, builds a storage key, calls uploadImage
 * and calls createStory only if the upload succeeded. The same random fileId appears both in the
 * storage key and as the story id sent to the API. Each failed step returns Result.failure.
 */
package com.garreno.app.ui.stories

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.ui.helpers.MediaUtils
import auth.SessionStore
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.garreno.app.api.Api
import com.garreno.persistence.model.StoriesRequest
import java.io.File
import java.util.UUID
import kotlin.random.Random
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StoriesImageWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Shared by createNotificationChannel and the notification builder, so both refer to the same
     * channel.
     */
    private val channelId = "app.STORIES_CHANNEL_ID"

    // Random notification id seeded with the current time
    private val notificationId = Random(System.currentTimeMillis()).nextInt()

    private val sessionStore: SessionStore by inject()

    override suspend fun doWork(): Result {
        startForegroundService()
        // Missing input fails the job after the foreground notification has already been posted.
        val videoUriString = inputData.getString("file_uri_input") ?: return Result.failure()
        // Absent inputs fall back to a duration of 24 and a tag id of -1, and both are still sent
        // to the API.
        val duration = inputData.getInt("duration", 24)
        val tagId = inputData.getInt("tag_id", -1)

        val uri = videoUriString.toUri()
        val videoFile = MediaUtils.resolveUriToFile(context, uri) ?: return Result.failure()
        val extension = MediaUtils.getUriExtension(context, uri)
        val fileId = UUID.randomUUID().toString()
        // For example, client "acme" and extension "jpg" give "images/acme/<uuid>.jpg". If
        // getConfigs() returns null, string concatenation inserts the text "null" as the client
        // segment.
        val key = "images/" + sessionStore.getConfigs()?.clientname + "/" + fileId + "." + extension

        val success = uploadImage(videoFile, key)
        if (!success) {
            // uploadImage deletes the file only on success, so the failure path removes it here.
            videoFile.delete()
            return Result.failure()
        }

        if (!createStory(key, fileId, duration, tagId)) {
            return Result.failure()
        }

        return Result.success()
    }

    /**
     * WorkManager may call this directly, and startForegroundService also calls it. The channel is
     * created first because notifications on API 26 and above need an existing channel.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle("Enviando vídeo...")
            .setContentText("Publicando seu story")
            .build()

        return ForegroundInfo(notificationId, notification)
    }

    private suspend fun startForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        val notification = getForegroundInfo()
        setForeground(notification)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating the channel only when it is absent makes repeated calls harmless.
        if (manager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(
                channelId,
                "Stories upload",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "Stories upload"
            manager.createNotificationChannel(channel)
        }
    }

    private suspend fun createStory(key: String, id: String, duration: Int, tagId: Int): Boolean {
        val api: Api by inject()

        if (Timber.treeCount() > 0) {
            Timber.d("uploadKey = " + key)
        }

        // Amplify's PUBLIC access level stores objects under the "public/" prefix, so the backend
        // receives the full object path rather than the relative key.
        val uploadKey = "public/" + key;

        // The tag id is always wrapped in a one-element list, even when it is the default -1.
        val request = StoriesRequest(uploadKey, "IMAGE", id, duration, arrayListOf(tagId))
        val response = api.createStory(request)
        if (response.isSuccessful) {
            if (Timber.treeCount() > 0) {
                Timber.d("criado com successo")
            }
            return true
        } else {
            if (Timber.treeCount() > 0) {
                Timber.d("erro " + response.code())
            }
            return false
        }
    }

    suspend fun uploadImage(imageFile: File, key: String): Boolean {
        if (Timber.treeCount() > 0) {
            Timber.d("uploadKey = " + key)
        }
        val options = StorageUploadFileOptions.builder()
            .accessLevel(StorageAccessLevel.PUBLIC)
            .build()
        val upload = Amplify.Storage.uploadFile(key, imageFile, options)
        try {
            // Suspends until the upload finishes and throws if it fails, which the catch below
            // turns into false.
            val result = upload.result()
            if (Timber.treeCount() > 0) {
                Timber.d("result key = " + result.key)
            }
            val urlOptions = StorageGetUrlOptions.builder()
                .accessLevel(StorageAccessLevel.PUBLIC)
                .build()
            // The URL is fetched only for logging, and its value is not returned.
            val resultUrl = Amplify.Storage.getUrl(result.key, urlOptions)
            if (Timber.treeCount() > 0) {
                Timber.d("result url = " + resultUrl.url)
            }
            imageFile.delete()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
