/*
 * Runs as a foreground WorkManager job that turns a supplied video into a 720x1280, 30 fps H.264
 * story clip, uploads it to public Amplify storage and registers it with the backend as a story.
 * doWork reads the input data, probes the file with FFprobe, builds one FFmpeg filter command and
 * runs it, then calls uploadVideo and createStory in that order, because the story request needs
 * the upload key. Each failure path returns through cleanupAndFail, which deletes whichever
 * temporary file is still held at that point. Both foreground paths create the notification
 * channel before a notification is built for it.
 */
package com.garreno.app.ui.stories

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.ui.helpers.MediaUtils
import auth.SessionStore
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.garreno.app.api.Api
import com.garreno.persistence.model.StoriesRequest
import java.io.File
import java.util.UUID
import kotlin.math.abs
import kotlin.random.Random
import timber.log.Timber
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StoriesVideoWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    private val channelId = "app.STORIES_CHANNEL_ID"
    /**
     * Chosen once per worker instance, so every getForegroundInfo call in this run reuses the same
     * notification id.
     */
    private val notificationId = Random(System.currentTimeMillis()).nextInt()

    private val sessionStore: SessionStore by inject()

    override suspend fun doWork(): Result {
        // Promotes the job to foreground before the long FFmpeg and upload steps begin.
        startForegroundService()

        // A missing uri fails with no file to clean up.
        val uri = inputData.getString("video_uri_input") ?: return cleanupAndFail(null)
        val flip = inputData.getBoolean("video_flip_input", false)
        val isTrimmed = inputData.getBoolean("video_is_trimmed", false)
        // Both defaults are sent to createStory unchanged: 24 becomes time_hours, and -1 goes into
        // the tags list.
        val duration = inputData.getInt("duration", 24)
        val tagId = inputData.getInt("tag_id", -1)

        val videoUri = Uri.parse(uri)
        val suppliedVideo = MediaUtils.resolveUriToFile(appContext, videoUri)
            ?: return cleanupAndFail(null)

        // For trimmed input, the file at the uri's own path is removed right after resolving, and
        // only suppliedVideo is read from here on.
        if (isTrimmed) {
            File(videoUri.path.toString()).delete()
        }

        // A millisecond timestamp keeps the output name distinct between runs in the app's private
        // files directory.
        val outputPath = appContext.filesDir
            .toString() + "/processed_" + System.currentTimeMillis() + ".mp4"

        // If probing yields no media information, the resolved input is deleted before failing.
        val mediaInformation = FFprobeKit.getMediaInformation(suppliedVideo.absolutePath).mediaInformation
            ?: return cleanupAndFail(suppliedVideo)
        // Width and height are read from the first stream only.
        val width = mediaInformation.streams[0].getNumberProperty("width")
        val height = mediaInformation.streams[0].getNumberProperty("height")

        // Rotation of the first side data entry that carries one, 0 if none
        var rotation = 0
        try {
            val jsonArray = mediaInformation.streams[0]
                .allProperties.getJSONArray("side_data_list")
            val sideDataList = (0 until jsonArray.length()).map { jsonArray.get(it) as JSONObject }
            val rotationData = sideDataList.firstOrNull { it.has("rotation") }
            if (rotationData != null) {
                rotation = rotationData.getInt("rotation")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only a 16:9 video rotated by 90 degrees fills the portrait frame; everything else gets a blurred background
        val isBlurConversion = abs(rotation) != 90 || (width.toFloat() / height) != 1.7777778f

        // Example: a 1920x1080 clip with rotation -90 gives abs 90 and 1920/1080 = 1.7777778f, so
        // it takes the plain scale branch; a 1080x1920 clip with rotation 0 takes the blur branch.
        // In the blur branch, hflip runs before the split, so both copies are mirrored. One copy
        // is stretched to 720x1280 and blurred with sigma 120, the other is shrunk to fit while
        // keeping its aspect ratio, and the sharp copy is centred over the blurred one.
        val command = if (isBlurConversion) {
            "-i ${suppliedVideo.absolutePath} -vf " +
                    (if (flip) "\"[in] hflip [flipped]; [flipped] split[original][copy]; " else "\"split[original][copy];") +
                    " [copy] fps=30,scale=720:1280,setsar=1, gblur=sigma=120 [blurred]; [original] fps=30,scale=720:1280:force_original_aspect_ratio=decrease [scaled];" +
                    "[blurred][scaled]overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2,fps=30\" -c:v libx264 -preset superfast -crf 23 $outputPath"

        } else {
            "-i ${suppliedVideo.absolutePath} -vf " +
                    (if (flip) "\"[in] hflip [copy]; [copy] " else "\"[in] ") +
                    "fps=30,scale=720:1280\" -c:v libx264 -preset superfast -crf 23 $outputPath"
        }

        // The tree check means the message string is only built when a logger is planted.
        if (Timber.treeCount() > 0) Timber.d("command = $command")

        // execute runs FFmpeg synchronously and returns once the session has ended.
        val session = FFmpegKit.execute(command)
        val success = when {
            ReturnCode.isSuccess(session.returnCode) -> {
                if (Timber.treeCount() > 0) Timber.d("success processing")

                // The input is deleted here only on success; on cancel or error, cleanupAndFail
                // deletes it instead.
                val input0deleted = suppliedVideo.delete()
                if (Timber.treeCount() > 0) Timber.d("input 1 deleted = $input0deleted")
                true
            }

            ReturnCode.isCancel(session.returnCode) -> {
                if (Timber.treeCount() > 0) Timber.d("cancel")
                false
            }
            else -> {
                if (Timber.treeCount() > 0) Timber.d("error $session")
                false
            }
        }

        if (!success) return cleanupAndFail(suppliedVideo)

        // The same UUID serves as the storage file name and as the story's uuid.
        val uploadFileName = UUID.randomUUID().toString()

        val configs = sessionStore.getConfigs()

        val uploadKey = "videos/" + configs?.clientname + "/" +
                uploadFileName + ".mp4"

        val processedFile = Uri.fromFile(File(outputPath))

        // On this path the FFmpeg output has not been deleted yet, and it is the file that gets
        // uploaded.
        val processedVideo = MediaUtils.resolveUriToFile(appContext, processedFile)
            ?: return cleanupAndFail(null)

        val uploadSuccess = uploadVideo(processedVideo, uploadKey)
        // uploadVideo deletes the file itself on success, so the delete below only matters if that
        // delete did not happen.
        if (!uploadSuccess) return cleanupAndFail(processedVideo)

        processedVideo.delete()

        val createSuccess = createStory(uploadKey, uploadFileName, duration, tagId)
        // No local file remains at this point; the uploaded object stays in storage.
        if (!createSuccess) return cleanupAndFail(null)

        return Result.success()
    }

    /**
     * Deletes the given file when one is passed, then reports failure to WorkManager.
     */
    private fun cleanupAndFail(file: File?): Result {
        file?.delete()
        return Result.failure()
    }

    private suspend fun startForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureNotificationChannel()
        }
        setForeground(getForegroundInfo())
    }

    /**
     * WorkManager may call this on its own, so it also makes sure the channel exists before
     * building the notification.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureNotificationChannel()
        }

        val builder = NotificationCompat.Builder(appContext, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentText("Preparando vídeo...")
            .setContentTitle("Publicando seu story")

        val notification = builder.build()

        return ForegroundInfo(
            notificationId, notification, 0
        )
    }

    /**
     * Creates the low-importance channel only the first time; later calls find it already
     * registered.
     */
    fun ensureNotificationChannel() {
        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(
                channelId,
                "Stories upload",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "Stories upload"
            notificationManager.createNotificationChannel(channel)
        }
    }

    private suspend fun createStory(
        uploadKey: String,
        uploadFileName: String,
        duration: Int,
        tagId: Int
    ): Boolean {
        val api: Api by inject()

        if (Timber.treeCount() > 0) Timber.d("uploadKey = $uploadKey")

        val guestGroups: ArrayList<Int> = arrayListOf()
        guestGroups.add(tagId)

        // The key is prefixed with public/ to match the public access level used by uploadVideo.
        val request = StoriesRequest(
            upload_key = "public/$uploadKey",
            type = "VIDEO",
            uuid = uploadFileName,
            time_hours = duration,
            tags = guestGroups
        )

        val response = api.createStory(request)

        return if (response.isSuccessful) {

            if (Timber.treeCount() > 0) Timber.d("criado com successo")
            true

        } else {
            if (Timber.treeCount() > 0) Timber.d("erro " + response.code())
            false
        }


    }

    /**
     * Uploads the file, then fetches its URL only for logging. The local file is deleted only on
     * success; any exception returns false and leaves the file for the caller to delete.
     */
    suspend fun uploadVideo(file: File, fileKey: String): Boolean {

        if (Timber.treeCount() > 0) Timber.d("uploadKey = $fileKey")

        val options = StorageUploadFileOptions.builder()
            .accessLevel(StorageAccessLevel.PUBLIC)
            .build()

        val operation = Amplify.Storage.uploadFile(fileKey, file, options)

        return try {
            val result = operation.result()

            if (Timber.treeCount() > 0) Timber.d("result key = ${result.key}")

            val optionsAmp = StorageGetUrlOptions.builder()
                .accessLevel(StorageAccessLevel.PUBLIC)
                .build()

            val urlResult = Amplify.Storage.getUrl(result.key, optionsAmp)

            if (Timber.treeCount() > 0) Timber.d("result url = ${urlResult.url}")

            file.delete()
            true
        } catch (error: Exception) {
            error.printStackTrace()
            false
        }
    }
}
