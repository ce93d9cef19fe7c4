/*
 * Holds the post detail screen's state as request and result LiveData pairs. Each setX call writes
 * a private MutableLiveData, and the matching public result is a switchMap that calls
 * CommunityRepository with the new value and re-emits that call's LiveData, dropping the previous
 * source. Repository calls run only while the result has an active observer. A request set before
 * observing is sent once an observer attaches, and only the latest pending value is used. Setters
 * use setValue, so they must run on the main thread.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.garreno.app.api.Resource
import com.garreno.app.repository.CommunityRepository
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest

/**
 * The casts of repository results to LiveData<Resource<...>> cannot be checked at runtime, and
 * this suppresses those warnings.
 */
@Suppress("UNCHECKED_CAST")
class PostDetailViewModelV2(private val repository: CommunityRepository) : ViewModel() {
    /**
     * Starts false; nothing in this class changes it.
     */
    val loading = MutableLiveData(false)

    // The last comment this user sent on the post
    val lastComment = MutableLiveData<PostComment?>()
    /**
     * Changes only through setLoaded and is never reset here. It lives as long as the ViewModel,
     * including across configuration changes.
     */
    var isLoaded = false
        private set
    
    private val _detailId = MutableLiveData<Int>()
    /**
     * Emits only the resource's data as Post? and drops its status, so observers cannot tell
     * loading from failure except by the data.
     */
    val detail = _detailId.switchMap { id ->
        repository.getPostDetail(id).map { it.data as Post? }
    }
    
    /**
     * Setting the same id again re-runs getPostDetail, because MutableLiveData dispatches equal
     * values too.
     */
    fun setDetailId(id: Int) {
        _detailId.value = id
    }
    private val _initialCommentsRequest = MutableLiveData<PostCommentsRequest>()
    val initialComments =
        _initialCommentsRequest.switchMap { request ->
            repository.getInitialComments(request.id) as LiveData<Resource<ArrayList<PostComment>>>
        }
    
    fun setInitialCommentsRequest(request: PostCommentsRequest) {
        _initialCommentsRequest.value = request
    }
    private val _loadMoreRequest = MutableLiveData<PostCommentsRequest>()
    /**
     * Pages using request.key and request.last_id. A newer request replaces the source of a page
     * that is still pending.
     */
    val loadMoreComments =
        _loadMoreRequest.switchMap { request ->
            repository.loadMoreComments(request.id, request.key, request.last_id) as LiveData<Resource<ArrayList<PostComment>>>
        }
    
    fun setLoadMoreRequest(request: PostCommentsRequest) {
        _loadMoreRequest.value = request
    }
    private val _commentRequest = MutableLiveData<PostComment>()
    val commentResult =
        _commentRequest.switchMap { request ->
            (repository.postComment(request) as LiveData<Resource<PostComment>>).map {
                // This side effect runs only while commentResult or comment is observed, so
                // lastComment is updated only then, and only on SUCCESS.
                if (it.status == Resource.Status.SUCCESS) lastComment.value = it.data
                it
            }
        }
    
    // Same LiveData as commentResult
    val comment get() = commentResult
    
    fun setCommentRequest(request: PostComment) {
        _commentRequest.value = request
    }
    private val _editCommentRequest = MutableLiveData<PostComment>()
    val editCommentResult =
        _editCommentRequest.switchMap { request ->
            repository.editComment(request).map { it.data as PostComment? }
        }
    
    fun setEditCommentRequest(request: PostComment) {
        _editCommentRequest.value = request
    }
    private val _deleteCommentRequest = MutableLiveData<PostComment>()
    /**
     * Emits the deleted comment itself on SUCCESS and null for any other status, so observers can
     * match the result to the comment they asked to remove.
     */
    val deleteCommentResult =
        _deleteCommentRequest.switchMap { request ->
            repository.deleteComment(request).map { if (it.status == Resource.Status.SUCCESS) request else null }
        }
    
    fun setDeleteCommentRequest(request: PostComment) {
        _deleteCommentRequest.value = request
    }
    private val _commentByIdRequest = MutableLiveData<CommentByIDRequest>()
    val commentById =
        _commentByIdRequest.switchMap { request ->
            repository.getCommentById(request.post_id, request.comment_id) as LiveData<Resource<PostComment>>
        }
    
    fun setCommentByIdRequest(request: CommentByIDRequest) {
        _commentByIdRequest.value = request
    }
    private val _likeRequest = MutableLiveData<Int>()
    /**
     * Like, unlike, view, share and report pass the repository LiveData through unchanged.
     */
    val like =
        _likeRequest.switchMap { postId ->
            repository.like(postId)
        }
    
    fun setLikeRequest(postId: Int) {
        _likeRequest.value = postId
    }
    private val _unlikeRequest = MutableLiveData<Int>()
    val unlike =
        _unlikeRequest.switchMap { postId ->
            repository.unlike(postId)
        }
    
    fun setUnlikeRequest(postId: Int) {
        _unlikeRequest.value = postId
    }
    private val _viewRequest = MutableLiveData<Int>()
    val view =
        _viewRequest.switchMap { postId ->
            repository.viewPost(postId)
        }

    fun setViewRequest(postId: Int) {
        _viewRequest.value = postId
    }
    private val _shareRequest = MutableLiveData<Int>()
    val share =
        _shareRequest.switchMap { postId ->
            repository.shareCount(postId)
        }
    
    fun setShareRequest(postId: Int) {
        _shareRequest.value = postId
    }
    private val _reportRequest = MutableLiveData<Int>()
    val report =
        _reportRequest.switchMap { postId ->
            repository.report(postId)
        }
    
    fun setReportRequest(postId: Int) {
        _reportRequest.value = postId
    }
    private val _deleteRequest = MutableLiveData<Int>()
    val delete =
        _deleteRequest.switchMap { postId ->
            repository.delete(postId).map { it.data as Post? }
        }
    
    fun setDeleteRequest(postId: Int) {
        _deleteRequest.value = postId
    }
    
    private val _pollChoiceRequest = MutableLiveData<Pair<Int, Int>>()
    val pollChoice = _pollChoiceRequest.switchMap { pair ->
        repository.selectPollChoice(pair).map { it.data as Post? }
    }
    
    /**
     * Packs the ids as postId to optionId, and selectPollChoice receives that Pair.
     */
    fun setPollChoice(postId: Int, optionId: Int) {
        _pollChoiceRequest.value = postId to optionId
    }
    
    fun setLoaded(loaded: Boolean) {
        this.isLoaded = loaded
    }
}
