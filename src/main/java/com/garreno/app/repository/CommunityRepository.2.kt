package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.SendLiveCommentRequest

/**
 * Every method hands its Api call to apiCall from BaseRepository and returns whatever apiCall
 * returns.
 */
class CommunityRepository(val api: Api) : BaseRepository() {

  fun getSocialCommunity(request: CommunityRequest) =
    apiCall { api.getSocialCommunity(request) }

  /**
   * This is the same endpoint as getSocialCommunity, so the request is the only thing that selects
   * the next page.
   */
  fun loadMore(request: CommunityRequest) =
    apiCall { api.getSocialCommunity(request) }

  fun viewPosts(request: PostsViewRequest) =
    apiCall { api.viewPosts(request) }

  fun report(postId: Int) =
    apiCall { api.report(postId) }

  fun getStoryDetail(postId: Int) =
    apiCall { api.getStoryDetail(postId) }

  fun unlike(postId: Int) =
    apiCall { api.unlike(postId) }

  fun like(postId: Int) =
    apiCall { api.like(postId) }

  fun shareCount(postId: Int) =
    apiCall { api.shareCount(postId) }

  fun getPostDetail(postId: Int) =
    apiCall { api.getPostDetail(postId) }

  fun viewPost(postId: Int) =
    apiCall { api.viewPost(postId) }

  fun getAllowedTagsForCurrentUser() =
    apiCall { api.getAllowedTagsForCurrentUser() }

  fun sendLiveComment(request: SendLiveCommentRequest) =
    apiCall { api.sendLiveComment(request) }

  fun hideLiveComments(request: LiveCommentsVisibilityRequest) =
    apiCall { api.hideLiveComments(request) }

  fun showLiveComments(request: LiveCommentsVisibilityRequest) =
    apiCall { api.showLiveComments(request) }

  fun getSegmentedCommunityTagsForCurrentUser() =
    apiCall { api.getSegmentedCommunityTagsForCurrentUser() }

  fun getLiveComments(url:String) =
    apiCall { api.getLiveComments(url) }

  /**
   * The post id is taken from the comment and also sent as a separate argument. The full comment
   * travels as the body.
   */
  fun editComment(request: PostComment) =
    apiCall { api.editComment(request.postId, request) }

  fun getInitialComments(id:Int) =
    apiCall { api.getInitialComments(id) }

  /**
   * A null comment is passed on unchanged.
   */
  fun loadMoreComments(id:Int, idComment:Int, comment:Int?) =
    apiCall { api.loadMoreComments(id, idComment, comment) }

  fun getCommentByID(postId:Int, commentId:Int) =
    apiCall { api.getCommentById(postId, commentId) }

  fun postComment(request: PostComment) =
    apiCall { api.postComment(request) }

  /**
   * Only postId and id are used; every other field of the comment is ignored.
   */
  fun deleteComment(request: PostComment) =
    apiCall { api.deleteComment(request.postId, request.id) }

  fun createPost(request: CreatePostRequest) =
    apiCall { api.createPost(request) }

  fun delete(request: Int) =
    apiCall { api.delete(request) }


  /**
   * The order matters: first is the first argument and second is the second.
   */
  fun selectPollChoice(pair: Pair<Int, Int>) =
    apiCall { api.selectPollChoice(pair.first, pair.second) }
}
