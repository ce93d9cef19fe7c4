package app.persistence

import androidx.lifecycle.LiveData
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.attachments.AttachmentItem

/**
 * The Downloads table as MyDownloadManager reads and writes it; DownloadRoomDao implements it.
 * Status 3 is a completed download; 0, 1 and 5 are still pending.
 */
interface DownloadDao {
    suspend fun insertDownload(item: DownloadItem)
    suspend fun updateDownload(item: DownloadItem)
    suspend fun deleteDownload(item: DownloadItem)
    suspend fun getDownloadByDownloadId(downloadId: Long): List<DownloadItem>
    suspend fun getDownloadsByLessonId(lessonId: Int): List<DownloadItem>
    suspend fun getAllDownloads(): List<DownloadItem>
    suspend fun getAllDownloadsByProduct(productId: Int): List<DownloadItem>
    /** Pending downloads started before [createdBefore], whose download token has expired. */
    suspend fun deleteExpiredDownloads(createdBefore: Long): List<DownloadItem>
    /** Completed downloads made before [createdBefore]. */
    suspend fun getDownloadsExpiredBefore(createdBefore: Long): List<DownloadItem>
    suspend fun getDownloadedAttachmentsByLessonId(lessonId: Int): List<AttachmentItem>
    fun getDownloads(): LiveData<List<DownloadItem>>
    fun getDownloadsByProduct(productId: Int): LiveData<List<DownloadItem>>
    fun getDownloadByLessonIdLiveData(lessonId: Int): LiveData<List<DownloadItem>>
    /** Completed downloads made since [createdSince] plus the pending ones. */
    fun getValidDownloadsCount(createdSince: Long): LiveData<Int>
}
