/*
 * Loads one lesson for the lesson screen and publishes it through lessonResult, preferring a
 * locally downloaded copy over the remote one. getLessonData runs on viewModelScope. It reads the
 * download record and its attachments on the IO dispatcher, then fetches the remote lesson on IO,
 * and finally picks which result to publish on the main thread. Separately, markLessonSeen feeds
 * seenRequest, whose switchMap passes each request to the repository. downloadItem keeps the last
 * looked-up download record for callers to read after loading.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import auth.SessionStore
import com.garreno.app.api.Resource
import com.garreno.app.api.Resource.Status.ERROR
import com.garreno.app.api.Resource.Status.SUCCESS
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.SeenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetLessonViewModel(
    private val repository: ProductsRepository,
    private val networkMonitor: SessionStore,
    state: SavedStateHandle
) : ViewModel() {
    /**
     * Starts in the loading state so observers see loading before the first fetch finishes.
     */
    val lessonResult: MutableLiveData<Resource<Lesson>> = MutableLiveData(Resource.loading())
    private val seenRequest = MutableLiveData<SeenRequest>()
    /**
     * Each new request replaces the previous repository source, and under LiveData rules the call
     * only runs while seenLessonSource has an active observer.
     */
    val seenLessonSource = seenRequest.switchMap {
        repository.seenLesson(it)
    }
    var downloadItem: DownloadItem? = null

    fun markLessonSeen(seenRequest: SeenRequest) {
        // When the session store reports no authentication, the request is dropped silently and
        // seenLessonSource emits nothing.
        if (!networkMonitor.isAuthenticated()) return
        this.seenRequest.value = seenRequest
    }

    fun getLessonData(context: Context, id: Int) {
        viewModelScope.launch {
            lessonResult.value = Resource.loading(null)

            // If no download record exists, the safe call skips attaching, and downloadItem
            // becomes null.
            downloadItem = withContext(Dispatchers.IO) {
                MyDownloadManager.getDownloadByLessonID(id, context)
                    .also {
                        val attachments = MyDownloadManager.getDownloadedAttachmentsByLessonID(id, context)
                        it?.attachments = ArrayList(attachments)
                    }
            }

            val downloadedLesson = downloadItem?.let {
                // Only a record whose download_status equals 3 becomes the offline lesson; any
                // other status falls through to the remote result.
                if (it.download_status == 3)
                    it.toLesson()
                else null
            }
            // The remote fetch runs even when an offline copy exists, so its rating and annotation
            // can be copied over. Any Throwable becomes an ERROR with null data.
            val lessonData = withContext(Dispatchers.IO) {
                try {
                    Resource<Lesson>(SUCCESS, repository.getLesson(id.toString()), null, null)
                } catch (t: Throwable) {
                    Resource<Lesson>(ERROR, null, null, null)
                }
            }

            if (downloadedLesson != null) {
                // If the remote call failed, the offline copy is still published unchanged as
                // SUCCESS. If it succeeded with null data, both fields become null.
                if (lessonData.status == SUCCESS) {
                    val remoteLesson = lessonData.data
                    downloadedLesson.ratingAvg = remoteLesson?.ratingAvg
                    downloadedLesson.annotation = remoteLesson?.annotation
                }
                lessonResult.value = Resource(SUCCESS, downloadedLesson, null, null)
            } else {
                // Without a usable download, the remote SUCCESS or ERROR is published as is.
                lessonResult.value = lessonData
            }
        }
    }
}
