/*
 * Holds the product detail screen's state and turns request values into repository calls. Each
 * request method sets a private MutableLiveData trigger, and the matching public LiveData switches
 * to the repository call for that value, so observers see only the latest request's result.
 * Certificate downloads run in viewModelScope and publish into certificateUrl.
 */
package com.garreno.app.ui.main.product_detail

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.utils.download.PdfDownloader
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.SeenRequest
import kotlinx.coroutines.launch

class ProductDetailViewModel(
    private val repository: ProductsRepository,
    private val pdfDownloader: PdfDownloader,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Every assignment is copied into SavedStateHandle, and init reads it back, so the scroll
     * position survives the ViewModel being rebuilt from saved state.
     */
    var scrollState: Parcelable? = null
        set(value) {
            field = value
            savedState["state.scroll_state_bundle"] = value
        }

    init {
        scrollState =
            savedState.get<Parcelable>("state.scroll_state_bundle")
    }

    var downloadItems: List<DownloadItem>? = null

    private val detailIdTrigger = MutableLiveData<Int>()
    /**
     * The id is passed on as text, so 42 becomes "42".
     */
    val details = detailIdTrigger.switchMap { repository.getProductDetail("$it") }

    private val seenLessonTrigger = MutableLiveData<SeenRequest>()
    val seenLessonResult = seenLessonTrigger.switchMap { repository.seenLesson(it) }

    fun requestSeenLesson(request: SeenRequest) {
        seenLessonTrigger.value = request
    }

    val certificateUrl = MutableLiveData<String>()

    private val favoriteTrigger = MutableLiveData<Int>()
    val favoriteResult = favoriteTrigger.switchMap { repository.favoriteProduct(it.toString()) }

    private val removeFavoriteTrigger = MutableLiveData<Int>()
    val removeFavoriteResult =
        removeFavoriteTrigger.switchMap { repository.deleteFavoriteProduct("$it") }

    fun requestFavorite(id: Int) {
        favoriteTrigger.value = id
    }

    fun requestDetails(id: Int) {
        detailIdTrigger.value = id
    }

    /**
     * Returns null when downloadItems is null or holds no entry for this lesson; otherwise it
     * returns the first matching entry.
     */
    fun findDownloadItem(lesson: Lesson): DownloadItem? {
        return downloadItems?.takeIf { list ->
            return@takeIf list.any { it.lesson_id == lesson.id }
        }?.first { it.lesson_id == lesson.id }
    }

    fun requestRemoveFavorite(id: Int) {
        removeFavoriteTrigger.value = id
    }

    fun downloadCertificate(urlWithHash: String) {
        viewModelScope.launch {
            certificateUrl.value = pdfDownloader.download(urlWithHash)
        }
    }
}
