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
 * Every method hands its Api call to apiCall from BaseRepository and returns whatever apiCall
 * returns. Numeric ids are turned into the strings the Api methods take.
 */
class CommunityRepository(val api: Api) : BaseRepository() {

  fun getSocialCommunity(request: CommunityRequest) =
    apiCall { api.getSocialCommunity(offset = request.offset.toString(), tag = request.tag_id?.toString() ?: "") }

  /**
   * This is the same endpoint as getSocialCommunity, so the request is the only thing that selects
   * the next page.
   */
  fun loadMore(request: CommunityRequest) =
    apiCall { api.getSocialCommunity(offset = request.offset.toString(), tag = request.tag_id?.toString() ?: "") }

  fun viewPosts(request: PostsViewRequest) =
    apiCall { api.viewPosts(request) }

  fun report(postId: Int) =
    apiCall { api.reportPost(postId.toString()) }

  fun getStoryDetail(postId: Int) =
    apiCall { api.getStoryDetails(postId.toString()) }

  fun unlike(postId: Int) =
    apiCall { api.unlikePost(postId.toString()) }

  fun like(postId: Int) =
    apiCall { api.likePost(postId.toString()) }

  fun shareCount(postId: Int) =
    apiCall { api.shareCount(postId.toString()) }

  fun getPostDetail(postId: Int) =
    apiCall { api.postDetail(postId.toString()) }

  fun viewPost(postId: Int) =
    apiCall { api.viewPost(postId.toString()) }

  fun getAllowedTagsForCurrentUser() =
    apiCall { api.getAllowedTagsForCurrentUser() }

  fun sendLiveComment(request: SendLiveCommentRequest) =
    apiCall { api.sendLiveComment(request.url, request.comment) }

  fun hideLiveComments(request: LiveCommentsVisibilityRequest) =
    apiCall { api.hideLiveComments(request.post_id.toString(), request) }

  fun showLiveComments(request: LiveCommentsVisibilityRequest) =
    apiCall { api.showLiveComments(request.post_id.toString(), request) }

  fun getSegmentedCommunityTagsForCurrentUser() =
    apiCall { api.getSegmentedCommunityTagsForCurrentUser() }

  fun getLiveComments(url:String) =
    apiCall { api.getPostLiveComments(url) }

  /**
   * The path is built from the comment's post_or_lesson_id and id, and the whole comment is sent
   * as the body.
   */
  fun editComment(request: PostComment) =
    apiCall { api.editPostComment(request.post_or_lesson_id.toString(), request.id.toString(), request) }

  // First page: the fixed "40" and "0", with no cursor.
  fun getInitialComments(id:Int) =
    apiCall { api.getPostComments(id.toString(), "40", "0", "") }

  /**
   * Uses the same fixed "40" as getInitialComments; idComment goes in the offset, and a null
   * comment (the cursor) is sent empty.
   */
  fun loadMoreComments(id:Int, idComment:Int, comment:Int?) =
    apiCall { api.getPostComments(id.toString(), "40", idComment.toString(), comment?.toString() ?: "") }

  fun getCommentById(postId:Int, commentId:Int) =
    apiCall { api.getPostCommentByID(postId.toString(), commentId.toString()) }

  fun postComment(request: PostComment) =
    apiCall { api.sendPostComment(request.post_or_lesson_id.toString(), request) }

  /**
   * Only post_or_lesson_id and id are used; every other field of the comment is ignored.
   */
  fun deleteComment(request: PostComment) =
    apiCall { api.deletePostComment(request.post_or_lesson_id.toString(), request.id.toString()) }

  fun createPost(request: CreatePostRequest) =
    apiCall { api.createPost(request) }

  fun delete(request: Int) =
    apiCall { api.deletePost(request.toString()) }


  /**
   * first is the post id for the path; second is the chosen choice, sent in the body.
   */
  fun selectPollChoice(pair: Pair<Int, Int>) =
    apiCall { api.selectPollChoice(pair.first.toString(), SelectPollChoiceRequest(pollChoice = pair.second)) }
}
