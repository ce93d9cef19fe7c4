/*
 * Runs lesson downloads as coroutines in a service-wide IO scope, one job per lesson id, kept in
 * jobs. onStartCommand either cancels and deletes a download, or makes sure the foreground
 * notification exists and launches download(). download() writes the status to the store, fetches
 * the lesson file through TransferApi, copies it with save(), then fetches the attachments. The
 * cancel branch and the end of download() both broadcast the item and call stopIfIdle(), which
 * stops the service once no job is active. onDestroy cancels whatever is still running.
 */
package com.garreno.app.di.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.download.DownloadNotifier
import fileext.extractExtension
import com.garreno.app.api.TransferApi
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.PandaAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Downloads a lesson for offline use: its file (a Panda video through the Panda request) and its
 * attachments go into the app's files under .lessons/, and the row of the download moves from
 * 1 (downloading) to 3 (done) or 4 (failed). Progress shows in a foreground notification whose
 * "Cancelar" action starts this service again with "is_cancel", which stops that download and
 * removes its row and files. Each change is broadcast as "status_" + package name.
 */
class DownloadFileService : Service() {

    private val transferApi: TransferApi by inject()
    /**
     * SupervisorJob keeps one failed download from cancelling the scope or the other downloads.
     * Dispatchers.IO carries the blocking reads and writes in save().
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Keyed by lesson id, with a null id mapped to 0, so every id-less item shares one slot. The
     * map is written from onStartCommand and emptied from IO coroutines, so it must be a
     * concurrent one.
     */
    private val jobs = java.util.concurrent.ConcurrentHashMap<Int, Job>()
    /**
     * Created on the first start request that carries a download and released in onDestroy. A
     * cancel request that arrives before any download leaves it null, so the cancelled
     * notification is skipped.
     */
    private var notifier: DownloadNotifier? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val item = intent?.getParcelableExtra<DownloadItem>(DownloadItem::class.java.name)
        // With START_NOT_STICKY the system does not restart the service after a kill. An intent
        // without an item only gives the service a chance to stop when nothing is running.
        if (item == null) {
            stopIfIdle()
            return START_NOT_STICKY
        }
        val id = item.lesson_id ?: 0
        if (intent.getBooleanExtra("is_cancel", false)) {
            // The job is removed before it is cancelled. Its coroutine stops at the next
            // ensureActive in save(), and because download() rethrows the cancellation, this
            // branch sends the final broadcast with status -1 instead.
            jobs.remove(id)?.cancel()
            scope.launch {
                MyDownloadManager.deleteDownload(this@DownloadFileService, item)
                item.download_status = -1
                broadcast(item)
                notifier?.showCancelledNotification(item.lesson_name, item.lesson_id)
                stopIfIdle()
            }
            return START_NOT_STICKY
        }
        // The service goes to the foreground before any download coroutine is launched.
        val currentNotifier = notifier ?: DownloadNotifier(this).also { notifier = it }
        currentNotifier.startForegroundIfNeeded()
        // A repeated request for a lesson whose job is still active is ignored. A finished or
        // cancelled job is replaced by a new one.
        if (jobs[id]?.isActive != true) {
            jobs[id] = scope.launch { download(item) }
        }
        return START_NOT_STICKY
    }

    private suspend fun download(item: DownloadItem) {
        item.download_status = 1
        MyDownloadManager.updateDownload(this, item)
        broadcast(item)
        // This -1 is sent before any percentage from save(), which only reports values from 0 to
        // 100.
        notifier?.showProgressNotification(this, item.lesson_name, item.lesson_id, -1, item)
        try {
            // A missing file URL, a non-successful response or an empty body all throw into the
            // generic catch, which records status 4.
            val url = item.lesson_file ?: throw IllegalStateException("download without file")
            val response = if (item.isPandaFile()) transferApi.downloadPandaFile(url, PandaAuth())
            else transferApi.downloadFile(url)
            val body = response.body()
            if (!response.isSuccessful || body == null) throw IllegalStateException("HTTP ${response.code()}")
            val file = MyDownloadManager.createDownloadFile(this, item, false, "", null)
            save(body, file) { progress ->
                notifier?.showProgressNotification(this, item.lesson_name, item.lesson_id, progress, item)
            }
            item.download_path = file.absolutePath

            val attachments = item.attachments
            if (attachments != null) {
                for (attachment in attachments) {
                    // Attachments without a URL, or with a failed response, are skipped without
                    // failing the lesson, so the row can still end at status 3.
                    val attachmentUrl = attachment.fileUrl ?: continue
                    val attachmentResponse = transferApi.downloadFile(attachmentUrl)
                    val attachmentBody = attachmentResponse.body()
                    if (!attachmentResponse.isSuccessful || attachmentBody == null) continue
                    val attachmentFile = MyDownloadManager.createDownloadFile(
                        this, item, true, attachment.id.toString(), attachmentUrl.extractExtension()
                    )
                    save(attachmentBody, attachmentFile) { }
                    // Only the attachments saved here get lessonId and filePath set, but
                    // updateAttachments stores the whole list.
                    attachment.lessonId = item.lesson_id
                    attachment.filePath = attachmentFile.absolutePath
                }
                MyDownloadManager.updateAttachments(this, attachments)
            }

            item.download_status = 3
            MyDownloadManager.updateDownload(this, item)
            notifier?.showCompletedNotification(item.lesson_name, item.lesson_id)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // The cancellation is rethrown so it is not recorded as status 4. The broadcast and
            // jobs.remove below are then skipped, and the cancel branch handles them instead.
            throw e
        } catch (e: Exception) {
            item.download_status = 4
            MyDownloadManager.updateDownload(this, item)
            notifier?.showFailedNotification(item.lesson_name, item.lesson_id)
        }
        broadcast(item)
        // The job leaves the map before stopIfIdle runs, so this job does not count as active and
        // the service can stop.
        jobs.remove(item.lesson_id ?: 0)
        stopIfIdle()
    }

    /**
     * Copies the body into the file, reporting whole percentages when the size is known. A cancel
     * stops the copy at the next block.
     */
    private suspend fun save(body: ResponseBody, file: File, onProgress: (Int) -> Unit) {
        // contentLength() is -1 when the size is unknown; total > 0 then suppresses every progress
        // report.
        val total = body.contentLength()
        var written = 0L
        var lastProgress = -1
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    // Cancellation is checked before each read, so a cancel takes effect within
                    // one 8192-byte block.
                    currentCoroutineContext().ensureActive()
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    written += read
                    if (total > 0) {
                        // Computed in Long before toInt. For example, 5,000,000 written of
                        // 20,000,000 gives 500,000,000 / 20,000,000 = 25.
                        val progress = (written * 100 / total).toInt()
                        // written only grows, so the reported values rise and no value repeats.
                        // That makes at most 101 calls, for 0 through 100.
                        if (progress != lastProgress) {
                            lastProgress = progress
                            onProgress(progress)
                        }
                    }
                }
            }
        }
    }

    private fun broadcast(item: DownloadItem) {
        val intent = Intent("status_$packageName")
        intent.putExtra(DownloadItem::class.java.name, item)
        sendBroadcast(intent)
    }

    private fun stopIfIdle() {
        // With an empty map, none() is true and the service stops.
        if (jobs.values.none { it.isActive }) {
            // STOP_FOREGROUND_DETACH keeps the last notification, such as completed or failed, on
            // screen after the service leaves the foreground.
            stopForeground(STOP_FOREGROUND_DETACH)
            notifier?.markNotForeground()
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Running downloads stop here without any broadcast, and their rows stay at status 1
        // because the cancellation is rethrown past the status updates.
        scope.cancel()
        notifier?.release()
        notifier = null
        super.onDestroy()
    }
}
