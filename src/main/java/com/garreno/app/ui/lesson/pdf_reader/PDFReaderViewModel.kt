package com.garreno.app.ui.lesson.pdf_reader

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.utils.download.PdfDownloader
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.SeenRequest
import kotlin.math.roundToInt
import timber.log.Timber
import java.io.File
import kotlinx.coroutines.launch

/**
 * ViewModel for managing PDF viewing functionality.
 *
 * This component:
 * - Holds the PDF renderer and file descriptor used for display
 * - Tracks reading progress
 * - Exposes adding and removing lessons from favorites
 * - Monitors reading progress to mark lessons as seen
 *
 * Key features:
 * - Uses Android's PdfRenderer for PDF handling
 * - Provides lifecycle-aware LiveData for UI observation
 * - Handles resource cleanup on ViewModel destruction
 *
 * @property renderer PdfRenderer instance for PDF handling
 * @property fileDescriptor File descriptor for PDF access
 * @property loadingState Loading state indicator
 * @property pdfPath Path to the local PDF file
 */
class PDFReaderViewModel(
    private val downloader: PdfDownloader,
    private val repository: ProductsRepository
) : ViewModel() {
    // PDF handling
    var renderer: PdfRenderer? = null
    /**
     * Both are closed in onCleared, the renderer first so it stops using the descriptor before
     * that is closed.
     */
    var fileDescriptor: ParcelFileDescriptor? = null

    // State management
    private val loadingState = MutableLiveData(false)
    private val seenRequest = MutableLiveData<SeenRequest>()

    // Favorites management
    private val addProduct = MutableLiveData<String>()
    private val removeProduct = MutableLiveData<String>()

    // LiveData observers
    private val licenseResult = addProduct.switchMap {
        repository.favoriteLesson(it)
    }

    private val removeProductResult = removeProduct.switchMap {
        repository.removeLessonFromFavorites(it)
    }

    /**
     * Emits the result for the latest seenRequest only, because earlier repository sources are
     * dropped when a new request arrives.
     */
    val seenResult = seenRequest.switchMap {
        repository.seenLesson(it)

    }

    val pdfPath = MutableLiveData<String>()

    override fun onCleared() {
        if (Timber.treeCount() > 0) Timber.d("on cleared")
        renderer?.close()
        fileDescriptor?.close()
        // The downloaded PDF lives only as long as this ViewModel and is deleted after the
        // renderer and descriptor are closed.
        pdfPath.value?.let {
            val file = File(it)
            val result = if (file.exists()) file.delete() else false
            if (result) if (Timber.treeCount() > 0) Timber.d("file deleted")
        }
    }

    /**
     * Marks lesson progress as seen.
     * Also updates the stored download item's progress.
     *
     * @param context Context used to update the stored download
     * @param request The seen request data
     * @param item The downloaded item of the current lesson, if any
     */
    fun markSeen(context: Context, request: SeenRequest, item: DownloadItem?) {
        // This is assigned with value, so markSeen must be called on the main thread.
        seenRequest.value = request

        item?.run {
            viewModelScope.launch {
                // Once set by a request of 80 or more, a later lower request leaves it set.
                if (request.percent >= 80) lesson_seen = true
                // The stored percentage only rises, and null counts as 0, so the first request
                // above 0 is always stored.
                if (request.percent > lesson_percent_seen ?: 0)
                    lesson_percent_seen = request.percent.roundToInt()

                MyDownloadManager.updateDownload(
                    context = context, update = this@run
                )
            }
        }
    }

    fun setLoading(value: Boolean) {
        loadingState.value = value
    }

    /**
     * Downloads the PDF file from the given URL and publishes its local path.
     *
     * @param url URL of the PDF to download
     */
    suspend fun downloadPDF(url: String) {
        val pdfPath = downloader.download(url)

        // Set with value, so this must resume on the main thread after download returns.
        this.pdfPath.value = pdfPath
        if (Timber.treeCount() > 0)
            Timber.d("end download path = $pdfPath")

    }
}
