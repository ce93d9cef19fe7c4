/*
 * Manages downloaded lessons and their attachments. It reads and writes rows through the download
 * and attachment DAOs of MyDatabase, and it creates or deletes the matching files in a hidden
 * ".lessons" folder under the service's files directory. Every database call runs on
 * Dispatchers.IO. insertDownload is fire-and-forget, and the other database methods are suspend
 * functions. A deletion removes the row first, then deleteFolder removes its file plus the
 * attachment rows and files of the same lesson. checkInvalidDownloads prunes in three passes: rows
 * whose file is gone, rows returned for a three-hour cutoff, and rows older than validDays.
 */
package com.garreno.persistence.download

import android.content.Context
import androidx.lifecycle.LiveData
import com.android.player.service.SongPlayerService
import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.attachments.AttachmentItem
import com.garreno.persistence.repository.local.MyDatabase
import fileext.extractExtension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

object MyDownloadManager {

    private fun getLessonsPath(service: DownloadFileService): String {
        // The trailing slash lets callers append a bare file name directly, as createDownloadFile
        // does when it builds the full path.
        return service.filesDir?.toString() + "/.lessons/"
    }

    fun insertDownload(context: Context, newDownload: DownloadItem) {
        // This runs on a new scope that nobody holds, so it returns before the row is written and
        // callers cannot wait for the insert or see its failure.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                MyDatabase.getDatabase(context).getDownloadDao().insertDownload(newDownload)
            }
        }
    }

    suspend fun getDownloadByDownloadID(
        context: Context,
        downloadId: Long
    ) = withContext(Dispatchers.IO) {
        MyDatabase.getDatabase(context).getDownloadDao().getDownloadByDownloadId(downloadId)
    }

    suspend fun checkInvalidDownloads(validDays: Int, context: Context) {
        withContext(Dispatchers.IO) {

            val downloadDao = MyDatabase.getDatabase(context).getDownloadDao()
            val downloads: List<DownloadItem> = downloadDao.getAllDownloads()
            for (download in downloads) {
                val file = File(download.download_path.toString())
                // A row whose file is gone is only removed from the table; there is nothing on
                // disk for deleteFolder to remove.
                if (!file.exists()) {
                    // File doesn't exist on physical memory
                    if (Timber.treeCount() > 0) Timber.d("invalid download: " + download.lesson_name)
                    downloadDao.deleteDownload(download)
                }
            }

            val calendar = Calendar.getInstance()

            // The cutoff is three hours before now, so a call at 15:00 gives 12:00 the same day.
            // Each row deleteExpiredDownloads returns for it is then deleted again, and its files
            // are removed.
            calendar.add(Calendar.HOUR, -3)
            val tokenExpiryTime = calendar.timeInMillis
            val invalidTokenDownloads: List<DownloadItem> = downloadDao.deleteExpiredDownloads(tokenExpiryTime)
            for (download2 in invalidTokenDownloads) {
                downloadDao.deleteDownload(download2)
                deleteFolder(context, download2)
            }

            // Remove downloads that remain in app for more than `validDays` days
            val dayCalendar = Calendar.getInstance()
            val now = dayCalendar.timeInMillis
            // This steps back whole calendar days at the same wall-clock time. With validDays = 30
            // the cutoff is thirty days ago; with 0 it is now, so every row older than this moment
            // is pruned.
            dayCalendar.add(Calendar.DAY_OF_MONTH, -1 * validDays)
            val dayExpiryTime = dayCalendar.timeInMillis
            val invalidDownloads: Iterable<DownloadItem> = downloadDao.getDownloadsExpiredBefore(dayExpiryTime)
            if (Timber.treeCount() > 0) Timber.d("now=$now  expiredBefore=$dayExpiryTime")
            for (download2 in invalidDownloads) {
                downloadDao.deleteDownload(download2)
                deleteFolder(context, download2)
            }
        }
    }

    suspend fun deleteDownload(context: Context, myDownload: DownloadItem) =
        withContext(Dispatchers.IO) {
            MyDatabase.getDatabase(context).getDownloadDao().deleteDownload(myDownload)

            // Still need to delete the attachments
            deleteFolder(context, myDownload)
        }

    suspend fun deleteAllDownloads(context: Context) {
        withContext(Dispatchers.IO) {
            val downloadDao = MyDatabase.getDatabase(context).getDownloadDao()
            val downloads: List<DownloadItem> = downloadDao.getAllDownloads()
            for (download in downloads) {
                downloadDao.deleteDownload(download)
                deleteFolder(context, download)
            }
        }
    }

    suspend fun getDownloads(context: Context): LiveData<List<DownloadItem>> {
        return withContext(Dispatchers.IO) {
            MyDatabase.getDatabase(context).getDownloadDao().getDownloads()
        }
    }

    suspend fun getAllDownloadsByProduct(productId: Int, context: Context): List<DownloadItem> {
        return withContext(Dispatchers.IO) {
            MyDatabase.getDatabase(context).getDownloadDao().getAllDownloadsByProduct(productId)
        }
    }

    suspend fun getDownloadsByProduct(productId: Int, context: Context): LiveData<List<DownloadItem>> {
        return withContext(Dispatchers.IO) {
            MyDatabase.getDatabase(context).getDownloadDao().getDownloadsByProduct(productId)
        }
    }

    suspend fun getValidDownloadsCount(validDays: Int, context: Context): LiveData<Int> {
        return withContext(Dispatchers.IO) {
            // The 24L forces Long arithmetic. validDays = 30 gives 2,592,000,000 ms, which is
            // above Int.MAX_VALUE and would overflow as an Int. These are fixed 24-hour days,
            // unlike the calendar days used in checkInvalidDownloads.
            val dayExpiryTime = System.currentTimeMillis() - validDays * 24L * 60 * 60 * 1000
            MyDatabase.getDatabase(context).getDownloadDao().getValidDownloadsCount(dayExpiryTime)
        }
    }

    suspend fun getDownloadByLessonIDAsLiveData(lessonId: Int, context: Context): LiveData<List<DownloadItem>> {
        return withContext(Dispatchers.IO) {
            MyDatabase.getDatabase(context).getDownloadDao().getDownloadByLessonIdLiveData(lessonId)
        }
    }

    suspend fun getDownloadedAttachmentsByLessonID(lessonId: Int, context: Context): List<AttachmentItem> {
        return withContext(Dispatchers.IO) {
            MyDatabase.getDatabase(context).getDownloadDao().getDownloadedAttachmentsByLessonId(lessonId)
        }
    }

    suspend fun getDownloadByLessonID(lessonId: Int, context: Context): DownloadItem? {
        return withContext(Dispatchers.IO) {
            // If the lesson has several rows, only the first the DAO returns is used; with none
            // the result is null.
            MyDatabase.getDatabase(context).getDownloadDao().getDownloadsByLessonId(lessonId).firstOrNull()
        }
    }

    suspend fun deleteFolder(context: Context, download: DownloadItem) =
        withContext(Dispatchers.IO) {
            // This deletes only the single path stored on the row. The Boolean result of
            // File.delete is ignored, so a file that could not be removed is not reported.
            download.download_path?.let {
                File(it).delete()
            }
            val attachmentDao = MyDatabase.getDatabase(context).getAttachmentDao()

            // Attachments are found by lesson id, not by download. A row without lesson_id leaves
            // every attachment row and file in place. Each attachment row is deleted before its
            // file.
            download.lesson_id?.let {
                // This nests another IO context inside the current one, which is already on IO, so
                // no thread switch is needed.
                val list: List<AttachmentItem> = getDownloadedAttachmentsByLessonID(it, context)
                for (attachment in list) {
                    attachmentDao.deleteAttachment(attachment)
                    attachment.filePath?.let { it1 ->
                        File(it1).delete()
                    }
                }
            }

        }

    suspend fun updateDownload(context: Context, update: DownloadItem) {
        withContext(Dispatchers.IO) {
            println("download_update = " + update.lesson_percent_seen + "% -")
            // Room-style updates match by primary key, so the item passed in must be one read from
            // the table.
            MyDatabase.getDatabase(context).getDownloadDao().updateDownload(update)
        }
    }

    suspend fun updateAttachments(service: DownloadFileService, attachments: ArrayList<AttachmentItem>) {
        withContext(Dispatchers.IO) {
            val attachmentDao = MyDatabase.getDatabase(service).getAttachmentDao()
            for (a in attachments) {
                attachmentDao.updateAttachment(a)
            }
        }
    }

    suspend fun updateLessonProgress(
        service: SongPlayerService,
        lessonId: Int,
        lessonPercentSeen: Int,
        lessonSeconds: Int
    ) {
        withContext(Dispatchers.IO) {
            // When no download exists for the lesson, the progress report is dropped silently.
            val myDownload = getDownloadByLessonID(lessonId, service)
            myDownload?.let {
                // lesson_percent_seen only ever rises to the highest value reported, and lesson_seen,
                // once true, stays true, so stored 90 followed by 40 keeps 90% and lesson_seen.
                it.lesson_seen = it.lesson_seen == true || lessonPercentSeen >= 80
                // The threshold test uses the new report, not the stored maximum. A first report
                // of 85 marks the lesson seen; 70 after a stored 60 does not.
                if (lessonPercentSeen > (it.lesson_percent_seen ?: 0))
                    it.lesson_percent_seen = lessonPercentSeen
                it.lesson_last_time_seconds = lessonSeconds
                updateDownload(service, it)
            }
        }
    }

    /**
     * This is not a suspend function, so folder creation and file creation run on the caller's
     * thread.
     */
    @Throws(IOException::class)
    fun createDownloadFile(
        context: DownloadFileService,
        downloadItem: DownloadItem,
        isAttachment: Boolean,
        attachmentIdSuffix: String,
        fileExtension: String?,
    ): File {
        val myDownloadsPath =
            File(getLessonsPath(context))

        // create folder .lessons
        if (myDownloadsPath.parentFile?.exists() != true) {
            myDownloadsPath.parentFile?.mkdirs()
        }
        if (!myDownloadsPath.exists()) {
            myDownloadsPath.mkdirs()
        }

        // Attachments take the caller's extension, files for which isPandaFile is true are forced
        // to mp4, and other lessons use the extension of lesson_file. A null or empty result falls
        // back to mp3 for SOUND lessons and mp4 for anything else.
        val lessonExtension: String? = if (isAttachment) fileExtension
        else if (downloadItem.isPandaFile())
            "mp4"
        else
            downloadItem.lesson_file?.extractExtension()

        var extension = lessonExtension
        if (extension.isNullOrEmpty()) {
            val fallback: String =
                if (downloadItem.lesson_type == "SOUND") "mp3"
                else "mp4"

            extension = fallback
        }

        var attachString = ""
        if (isAttachment) {
            attachString = "_attach$attachmentIdSuffix"
        }

        // timestamped file name, so it doesn't overlap with other files
        val downFileName = downloadItem.lesson_id.toString() +
                attachString + "_" + System.currentTimeMillis()
        val downFileNameExtension = "$downFileName.$extension"
        val fileName = getLessonsPath(context) + downFileNameExtension

        val downloadFile = File(fileName)
        // The Boolean result of createNewFile is ignored, so an existing file is returned as is.
        // It throws IOException if the folder could not be made.
        downloadFile.createNewFile()
        return downloadFile
    }
}
