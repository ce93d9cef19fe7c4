/*
 * Holds community screen state and turns each user request into a repository call. Each request
 * method sets a private MutableLiveData input, and its public result is a switchMap over that
 * input. A new input therefore swaps observers to a fresh repository LiveData, so they only see
 * the latest call's result. Setters mirror the posts and tags lists into SavedStateHandle, and
 * init restores them.
 */
package com.garreno.app.ui.main.community

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.api.Resource
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.ui.main.community.model.SocialCommunityResponse
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post
import stories.StoryDetails

/**
 * Allows the casts below that narrow repository LiveData results to specific Resource types.
 */
@Suppress("UNCHECKED_CAST")
class CommunityViewModel(
    private val repository: CommunityRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    // --- Saved fields ---
    var posts: ArrayList<Post> = ArrayList()
        set(value) {
            field = value
            // Only reassignment runs this setter; adding items to the existing list does not call
            // it.
            savedStateHandle[KEY_POSTS] = value
        }
    var tags: ArrayList<CommunityTag> = ArrayList()
        set(value) {
            field = value
            savedStateHandle[KEY_TAGS] = value
        }

    /**
     * Assigning through the setters writes the restored or empty lists back into the handle, so
     * both keys exist after construction. A missing scroll bundle is stored as an empty Bundle.
     */
    init {
        val savedPosts = savedStateHandle.get<ArrayList<Post>>(KEY_POSTS)
        posts = savedPosts ?: ArrayList()
        val savedTags = savedStateHandle.get<ArrayList<CommunityTag>>(KEY_TAGS)
        tags = savedTags ?: ArrayList()
        val savedBundle = savedStateHandle.get<Bundle>(KEY_SCROLL_STATE)
        savedStateHandle[KEY_SCROLL_STATE] = savedBundle ?: bundleOf()
    }

    // --- Post detail input ---
    private val postDetailInput = MutableLiveData<Int>()
    val postDetailResult =
        postDetailInput.switchMap { repository.getPostDetail(it) }

    // --- Posts input ---
    private val postsInput = MutableLiveData<CommunityRequest>()
    val contentState =
        postsInput.switchMap { repository.getSocialCommunity(it) as LiveData<Resource<SocialCommunityResponse>> }

    // --- Tags input ---
    private val tagsInput = MutableLiveData<Boolean>()
    val tagsResource =
        tagsInput.switchMap { repository.getSegmentedCommunityTagsForCurrentUser() as LiveData<Resource<ArrayList<CommunityTag>>> }
    /**
     * Alias returning the same LiveData instance as tagsResource.
     */
    val tagsLiveData get() = tagsResource

    // --- LoadMore input ---
    private val loadMoreInput = MutableLiveData<CommunityRequest>()
    val loadMoreResult =
        loadMoreInput.switchMap { repository.loadMore(it) as LiveData<Resource<SocialCommunityResponse>> }

    // --- Like input ---
    private val likeInput = MutableLiveData<Int>()
    val likeResult =
        likeInput.switchMap { repository.like(it) }

    // --- Unlike input ---
    private val unlikeInput = MutableLiveData<Int>()
    val unlikeResult =
        unlikeInput.switchMap { repository.unlike(it) }

    // --- Share input ---
    private val shareInput = MutableLiveData<Int>()
    val shareResult =
        shareInput.switchMap { repository.shareCount(it) }

    // --- Report input ---
    private val reportInput = MutableLiveData<Int>()
    val reportResult =
        reportInput.switchMap { repository.report(it) }

    // --- Delete input ---
    private val deleteInput = MutableLiveData<Int>()
    val deleteResult =
        deleteInput.switchMap { repository.delete(it) }

    // --- Poll choice input ---
    private val pollChoiceInput = MutableLiveData<Pair<Int, Int>>()
    val pollChoiceResult =
        pollChoiceInput.switchMap { repository.selectPollChoice(it) as LiveData<Resource<Post>> }

    // --- Story detail input ---
    private val storyInput = MutableLiveData<Int>()
    val storyResource =
        storyInput.switchMap { repository.getStoryDetail(it) as LiveData<Resource<StoryDetails>> }

    /**
     * These methods call setValue, so they must run on the main thread. Repeating the same id
     * still emits and runs the repository call again.
     */
    fun loadPostDetail(postId: Int) { postDetailInput.value = postId }
    fun loadPosts(request: CommunityRequest) { postsInput.value = request }
    /**
     * The stored value never becomes true: null or false maps to false. Setting it still notifies,
     * so switchMap calls getSegmentedCommunityTagsForCurrentUser again.
     */
    fun loadTags() { tagsInput.value = (tagsInput.value == true) }
    fun loadMore(request: CommunityRequest) { loadMoreInput.value = request }
    fun likePost(postId: Int) { likeInput.value = postId }
    fun submitUnlike(postId: Int) { unlikeInput.value = postId }
    fun submitShare(postId: Int) { shareInput.value = postId }
    fun submitReport(postId: Int) { reportInput.value = postId }
    fun submitDelete(postId: Int) { deleteInput.value = postId }
    /**
     * Both ids go into one Pair so a single input drives selectPollChoice: first is the post id,
     * second is the choice id.
     */
    fun selectPollChoice(postId: Int, choiceId: Int) { pollChoiceInput.value = Pair(postId, choiceId) }
    fun loadStory(storyId: Int) { storyInput.value = storyId }

    /**
     * Keys used for the posts, the tags and the scroll bundle in SavedStateHandle. Renaming a key
     * loses the state already saved under it.
     */
    companion object {
        const val KEY_POSTS = "state.posts"
        const val KEY_TAGS = "state.tags"
        const val KEY_SCROLL_STATE = "state.scroll_state_bundle"
    }
}
