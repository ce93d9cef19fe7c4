package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.SelectPollChoiceRequest
import com.garreno.persistence.model.SendLiveCommentRequest

/**
 * Wraps Api calls and turns numeric ids into the strings the Api methods take.
 */
class CommunityRepository(private val api: Api) {
	
	suspend fun getSocialCommunity(request: CommunityRequest) = api.getSocialCommunity(request.offset.toString(), request.tag_id?.toString())
	
	/**
	 * Sends exactly the same call as getSocialCommunity; the paging position comes only from
	 * request.offset. A null tag_id is passed on as null.
	 */
	suspend fun loadMore(request: CommunityRequest) = api.getSocialCommunity(request.offset.toString(), request.tag_id?.toString())
	
	suspend fun getStoryDetail(storyId: Int) = api.getStoryDetails(storyId.toString())
	
	suspend fun getCommentByID(postId: Int, commentId: Int): Result<PostComment> {
		return api.getPostCommentByID(postId.toString(), commentId.toString())
	}
	
	suspend fun getInitialComments(postId: Int): Result<List<PostComment>> {
		// First page: the fixed "40" and "0", with no cursor.
		return api.getPostComments(postId.toString(), "40", "0", null)
	}
	
	suspend fun loadMoreComments(postId: Int, limit: Int, cursor: Int?): Result<List<PostComment>> {
		// Uses the same fixed "40" as getInitialComments; limit goes in the third argument, and a
		// null cursor is passed as null.
		return api.getPostComments(postId.toString(), "40", limit.toString(), cursor?.toString())
	}
	
	suspend fun shareCount(postId: Int) = api.shareCount(postId.toString())
	
	suspend fun like(postId: Int) = api.likePost(postID = postId.toString())
	suspend fun unlike(postId: Int) = api.unlikePost(postID = postId.toString())
	suspend fun getPostDetail(postId: Int) = api.postDetail(postID = postId.toString())
	suspend fun getLiveComments(postId: String) = api.getPostLiveComments(postID = postId)
	suspend fun viewPosts(request: PostsViewRequest) = api.viewPosts(request = request)
	suspend fun viewPost(postId: Int) = api.viewPost(postID = postId.toString())
	suspend fun createPost(postRequest: CreatePostRequest) = api.createPost(data = postRequest)
	suspend fun showLiveComments(request: LiveCommentsVisibilityRequest) = api.showLiveComments(postId = request.post_id.toString(), request = request)
	suspend fun hideLiveComments(request: LiveCommentsVisibilityRequest) = api.hideLiveComments(postId = request.post_id.toString(), request = request)
	/**
	 * first is the poll id for the path; second is the chosen choice, sent in the body.
	 */
	suspend fun selectPollChoice(choice: Pair<Int, Int>) = api.selectPollChoice(pollId = choice.first.toString(), request = SelectPollChoiceRequest(pollChoice = choice.second))
	suspend fun delete(postId: Int) = api.deletePost(postId.toString())
	suspend fun report(postId: Int) = api.reportPost(postId.toString())
	/**
	 * The path is built from the comment's post_or_lesson_id and id, and the whole comment is sent
	 * as the body.
	 */
	suspend fun editComment(comment: PostComment) = api.editPostComment(comment.post_or_lesson_id.toString(), comment.id.toString(), comment)
	suspend fun postComment(comment: PostComment) = api.sendPostComment(comment.post_or_lesson_id.toString(), comment)
	suspend fun sendLiveComment(request: SendLiveCommentRequest) = api.sendLiveComment(request.url, request.comment)
	suspend fun deleteComment(comment: PostComment) = api.deletePostComment(postID = comment.post_or_lesson_id.toString(), commentID = comment.id.toString())
	suspend fun getAllowedTagsForCurrentUser() = api.getAllowedTagsForCurrentUser()
	suspend fun getSegmentedCommunityTagsForCurrentUser() = api.getSegmentedCommunityTagsForCurrentUser()
}
