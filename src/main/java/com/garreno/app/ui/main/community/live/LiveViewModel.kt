/*
 * Exposes the community actions on a live post as repository calls returned through LiveData. Each
 * action pairs a private `MutableLiveData` trigger with a public response built by `switchMap`.
 * Setting the trigger makes `switchMap` call the repository with that value and switch to the
 * returned LiveData, dropping the previous request's source. The repository is reached only while
 * the response has an active observer, so a trigger set earlier runs once the response is
 * observed.
 */
package com.garreno.app.ui.main.community.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.api.Resource
import com.garreno.app.repository.CommunityRepository
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.CommentsPollingRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.SendLiveCommentRequest

/**
 * The repository results are cast to specific `Resource` types. These casts are unchecked because
 * of type erasure, so a mismatch would surface only where a value is read.
 */
@Suppress("UNCHECKED_CAST")
class LiveViewModel(private val repository: CommunityRepository) : ViewModel() {

    private val detailIdTrigger = MutableLiveData<Int>()
    val detailResponse = detailIdTrigger.switchMap { postId ->
        repository.getPostDetail(postId) as LiveData<Resource<Post>>
    }

    private val commentsPollingTrigger = MutableLiveData<CommentsPollingRequest>()
    val commentsPollingResponse = commentsPollingTrigger.switchMap { request ->
        repository.getLiveComments(request.url) as LiveData<Resource<CommentsPollingData>>
    }

    private val sendCommentTrigger = MutableLiveData<SendLiveCommentRequest>()
    val sendCommentResponse = sendCommentTrigger.switchMap { request ->
        repository.sendLiveComment(request) as LiveData<Resource<PostComment>>
    }

    private val likeTrigger = MutableLiveData<Int>()
    val likeResponse = likeTrigger.switchMap { postId -> repository.like(postId) }

    private val unlikeTrigger = MutableLiveData<Int>()
    val unlikeResponse = unlikeTrigger.switchMap { postId -> repository.unlike(postId) }

    private val viewTrigger = MutableLiveData<Int>()
    val viewResponse = viewTrigger.switchMap { postId ->
        repository.viewPost(postId)
    }

    private val shareCountTrigger = MutableLiveData<Int>()
    val shareCountResponse = shareCountTrigger.switchMap { postId ->
        repository.shareCount(postId)
    }

    private val showCommentsTrigger = MutableLiveData<LiveCommentsVisibilityRequest>()
    val showCommentsResponse = showCommentsTrigger.switchMap { request ->
        repository.showLiveComments(request)
    }

    private val hideCommentsTrigger = MutableLiveData<LiveCommentsVisibilityRequest>()
    val hideCommentsResponse = hideCommentsTrigger.switchMap { request ->
        repository.hideLiveComments(request)
    }


    /**
     * Every trigger method uses `setValue`, so it must be called on the main thread. Setting the
     * same id again calls the repository again.
     */
    fun triggerLike(threadId: Int) { likeTrigger.value = threadId }

    fun triggerUnlike(threadId: Int) { unlikeTrigger.value = threadId }

    fun triggerDetail(threadId: Int) { detailIdTrigger.value = threadId }

    fun triggerShareCount(threadId: Int) { shareCountTrigger.value = threadId }

    fun triggerView(threadId: Int) { viewTrigger.value = threadId }

    fun triggerShowComments(request: LiveCommentsVisibilityRequest) {
        showCommentsTrigger.value = request
    }

    fun hideComments(request: LiveCommentsVisibilityRequest) { hideCommentsTrigger.value = request }

    fun requestCommentsPolling(request: CommentsPollingRequest) { commentsPollingTrigger.value = request }

    /**
     * Reads the response directly, so it is null until the response has been observed and has
     * emitted. After a new request it can still hold the previous request's result.
     */
    fun getCommentsPollingResult(): Resource<CommentsPollingData>? { return commentsPollingResponse.value }

    fun sendComment(request: SendLiveCommentRequest) { sendCommentTrigger.value = request }


    /**
     * Returns true while either a show or a hide request is LOADING. When neither response has a
     * value yet, both comparisons are false and it returns false.
     */
    fun isVisibilityLoading(): Boolean {
        return showCommentsResponse.value?.status == Resource.Status.LOADING
                ||
                hideCommentsResponse.value?.status == Resource.Status.LOADING
    }

}
