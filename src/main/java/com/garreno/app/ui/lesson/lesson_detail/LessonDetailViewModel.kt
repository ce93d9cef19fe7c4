/*
 * Holds the lesson screen's requests and results: each public request method sets a private
 * MutableLiveData, and a switchMap turns it into the repository LiveData the fragment observes. A
 * new request replaces the previous repository source, and under switchMap the repository call
 * only runs while its result has an active observer. seenLesson works differently: it updates a
 * downloaded copy's progress directly and reports progress to the server only for authenticated
 * sessions. Both of these need setLesson to have been called first.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import auth.SessionStore
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.SeenRequest
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class LessonDetailViewModel(private val repository: ProductsRepository, private val sessionManager: SessionStore) :
    ViewModel() {

    /**
     * Gate for comment paging, starting false; the scroll listener sets it false before it asks
     * for more comments.
     */
    val canLoadMore = MutableLiveData(false)
    var sessionFlag = false

    val lessonDetailState
        get() = lessonDetailResult

    private val lessonData = MutableLiveData<Lesson>()
    /**
     * Read-only view that seenLesson uses to find the current lesson's saved last time.
     */
    private val lessonLiveData: LiveData<Lesson> = lessonData

    private val lessonDetailRequests = MutableLiveData<Int>()
    /**
     * Each lessonId from requestLessonDetail is turned into a string for the repository call.
     */
    val lessonDetailResult = lessonDetailRequests.switchMap { id ->
        repository.getLessonDetail(id.toString())
    }

    private val seenRequest = MutableLiveData<SeenRequest>()
    val seenResult = seenRequest.switchMap { request ->
        repository.seenLesson(request)
    }

    fun seenLesson(context: Context, request: SeenRequest, downloadItem: DownloadItem?, definitelyNotFinished: Boolean = false) {

        // Without a lesson set through setLesson, the whole call does nothing: no local update and
        // no server report.
        lessonLiveData.value?.let { lesson ->
            val lastTimeInSeconds = lesson.last_time_seconds ?: 0

            // Mutates the caller's request, so both the download and the server record the
            // lesson's saved position instead of the current one, or 0 when none is stored.
            if (definitelyNotFinished) request.time_seconds = lastTimeInSeconds

            downloadItem?.run {
                // Runs asynchronously, so the download item is updated after this method returns
                // and independently of the server request.
                viewModelScope.launch {
                    // A lesson counts as seen from 80 percent on
                    if (request.percent >= 80f) downloadItem.lesson_seen = true
                    // The stored percent only grows: with 50 stored and 72.6 reported it becomes
                    // 73, while a report of 40 leaves 50 in place.
                    if (request.percent > (downloadItem.lesson_percent_seen ?: 0).toFloat()) {
                        downloadItem.lesson_percent_seen = request.percent.roundToInt()
                    }
                    downloadItem.lesson_last_time_seconds = request.time_seconds
                    if (definitelyNotFinished) {
                        downloadItem.lesson_last_time_seconds = lastTimeInSeconds
                    }
                    MyDownloadManager.updateDownload(context, downloadItem)
                }
            }

            // Guests still get the local download update above, but no server report.
            if (!sessionManager.isAuthenticated()) return

            seenRequest.value = request
        }

    }


    fun setSessionFlagValue(flagValue: Boolean) {
        sessionFlag = flagValue
    }

    fun setLesson(lesson: Lesson) {
        lessonData.value = lesson
    }

    fun setComment(comment: PostComment) {
        commentRequests.value = comment
    }


    fun requestDeleteComment(comment: PostComment) {
        deleteCommentRequests.value = comment
    }

    fun requestDeleteFavorite(lessonId: String) {
        deleteFavoriteRequests.value = lessonId
    }

    private val initialCommentsRequest = MutableLiveData<PostCommentsRequest>()
    val initialCommentsResult = initialCommentsRequest.switchMap { request ->
        repository.getInitialComments(request.id)
    }

    private val moreCommentsRequest = MutableLiveData<PostCommentsRequest>()
    /**
     * Paging request: the scroll listener fills key with the current item count and last_id with
     * the last comment's id.
     */
    val moreCommentsResult = moreCommentsRequest.switchMap { request ->
        repository.loadMoreComments(
            request.id,
            request.key,
            request.last_id
        )
    }

    /**
     * A comment passed to setComment is sent as a new post.
     */
    private val commentRequests = MutableLiveData<PostComment>()
    val commentResult = commentRequests.switchMap { comment ->
        repository.sendComment(comment)
    }

    private val commentByIdRequests = MutableLiveData<CommentByIDRequest>()
    val commentByIdResult = commentByIdRequests.switchMap { request ->
        repository.getCommentById(request.post_id, request.comment_id)
    }


    private val editCommentRequests = MutableLiveData<PostComment>()
    val editCommentResult = editCommentRequests.switchMap { comment ->
        repository.editComment(comment)
    }

    private val favoriteRequests = MutableLiveData<String>()
    val favoriteResult = favoriteRequests.switchMap { lessonId ->
        repository.favoriteLesson(lessonId)
    }

    private val rateRequest = MutableLiveData<RateLessonRequest>()
    val rateResult = rateRequest.switchMap { request ->
        repository.rateLesson(request)
    }

    /**
     * Adding and removing a favorite use separate streams, so their results are observed
     * separately.
     */
    private val deleteFavoriteRequests = MutableLiveData<String>()
    val deleteFavoriteResult = deleteFavoriteRequests.switchMap { lessonId ->
        repository.removeLessonFromFavorites(lessonId)
    }

    private val deleteCommentRequests = MutableLiveData<PostComment>()
    val deleteCommentResult = deleteCommentRequests.switchMap { comment ->
        repository.deleteComment(comment)
    }

    fun requestCommentById(request: CommentByIDRequest) {
        commentByIdRequests.value = request
    }


    fun requestEditComment(comment: PostComment) {
        editCommentRequests.value = comment
    }

    fun requestFavorite(lessonId: String) {
        favoriteRequests.value = lessonId
    }

    fun requestLessonDetail(lessonId: Int) {
        lessonDetailRequests.value = lessonId
    }

    fun requestInitialComments(request: PostCommentsRequest) {
        initialCommentsRequest.value = request
    }

    fun requestMoreComments(request: PostCommentsRequest) {
        moreCommentsRequest.value = request
    }
}
