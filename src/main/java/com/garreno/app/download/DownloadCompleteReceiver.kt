/*
 * Handles the system's download-complete broadcast and mirrors the result into the app's stored
 * DownloadItem. onReceive queries DownloadManager for the finished id and maps its status to app
 * status 3 (completed) or 4 (failed), or to 2 when the system has no row for that id.
 * updateDownload then looks up the stored item by that id, saves the new status, rebroadcasts the
 * item under action "status_" plus the package name, and shows a completion or error notification.
 */
package com.garreno.app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.DownloadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import app.support2.NotificationHelper

class DownloadCompleteReceiver : BroadcastReceiver() {

    /**
     * Runs on a new main-dispatcher scope not tied to the receiver, and callers ignore the
     * returned Job. Only the first match is updated; an empty result means no save, no broadcast
     * and no notification.
     */
    private fun updateDownload(context: Context, status: Int, download_id: Long, message: String?) : Job = CoroutineScope(Dispatchers.Main).launch {
        val download = MyDownloadManager.getDownloadByDownloadID(context, download_id)
        if (download.isNotEmpty()) {
            val d = download[0]
            d.download_status = status
            MyDownloadManager.updateDownload(context, d)
            val intent = Intent()
            intent.action = "status_" + context.packageName
            // The whole item goes out as an extra keyed by the DownloadItem class name, so
            // listeners read it back with that key.
            intent.putExtra(DownloadItem::class.java.name, d)
            context.sendBroadcast(intent)

            if (Timber.treeCount() > 0) Timber.d("sending notification $status")
            // app download status: 3 = completed, 4 = failed
            if (status == 3) {
                // The notification id is download_ID narrowed to Int and may be null.
                NotificationHelper(context).showDownloadComplete(context, d.lesson_name.toString(),d.download_ID?.toInt())
            } else if (status == 4) {
                // message is used only here, so the reason text built in onReceive for a
                // successful download is discarded.
                NotificationHelper(context).showDownloadError(context, message, d.download_ID?.toInt())
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (Timber.treeCount() > 0) Timber.d("receiver")
        // A null intent or any other action ends here.
        if (intent?.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        if (Timber.treeCount() > 0) Timber.d("download finished")
        // A missing extra gives -1, which the negative check below rejects.
        val download_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (Timber.treeCount() > 0) Timber.d("download id $download_id")

        if (download_id < 0)  return
        val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Filtering by id yields at most one row for this download.
        val cursor = downloadManager.query(DownloadManager.Query().setFilterById(download_id))
        // No row means the system no longer holds this download, and the item is set to status 2.
        if (cursor.moveToFirst()) {
            if (cursor.getCount() > 0) {
                var status: Int
                var reason: Int
                val statusColIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val reasonColIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                // A missing column reads as 0, which matches neither STATUS_SUCCESSFUL nor
                // STATUS_FAILED and so maps to -1 below.
                status = if (statusColIndex >= 0) cursor.getInt(statusColIndex) else 0
                reason = if (reasonColIndex >= 0) cursor.getInt(reasonColIndex) else 0

                // map the system status to the app's download status
                var d_status = when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> 3
                    DownloadManager.STATUS_FAILED -> 4
                    else -> -1
                }
                if (Timber.treeCount() > 0) Timber.d("new status $d_status")
                // Pending, running and paused downloads map to -1 and leave the stored item
                // unchanged.
                if (d_status != (-1)) {
                   // For a failed download COLUMN_REASON holds an ERROR_* code; for example
                   // ERROR_INSUFFICIENT_SPACE becomes "Espaço insuficiente" in the error
                   // notification, and unlisted codes fall back to the connection message.
                   val textError = when (reason) {
                        DownloadManager.ERROR_CANNOT_RESUME -> "Erro de conexão"
                        DownloadManager.ERROR_DEVICE_NOT_FOUND -> "Armazenamento não encontrado"
                        DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "Arquivo já existe"
                        DownloadManager.ERROR_FILE_ERROR -> "Erro de armazenamento"
                        DownloadManager.ERROR_HTTP_DATA_ERROR -> "Erro de HTTP"
                        DownloadManager.ERROR_INSUFFICIENT_SPACE -> "Espaço insuficiente"
                        DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "Erro de código HTTP"
                        else -> "Erro de conexão"
                    }
                    updateDownload(context!!, d_status, download_id, textError)
                }
            } else {
                if (Timber.treeCount() > 0) Timber.d("canceled")
            }
        } else {
            updateDownload(context!!, 2, download_id, null)
        }
        // updateDownload's coroutine does not use the cursor, so closing it right away is fine.
        cursor.close()
    }
}
