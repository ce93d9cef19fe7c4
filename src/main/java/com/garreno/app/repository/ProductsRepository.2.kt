package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.SeenRequest
import auth.SessionStore
import app.support2.PreferenceStore

/**
 * Session and prefs are held here for getLesson and for caching the home screen.
 */
class ProductsRepository(private val api: Api, private val session: SessionStore, private val prefs:PreferenceStore) : BaseRepository() {
    fun getProductDetailSuspend(productId: String?) = apiCall { api.getProductDetail(productId) }

    fun getLessonDetail(lessonId: String?) = apiCall { api.getLessonDetails(lessonId) }

    // Loads from the network, stores the result and falls back to the stored copy
    fun getHome() = cachedApiCall(
        { api.getHomeAuth(SectionHeader()) },
        { prefs.saveHome(it) },
        { prefs.getHome() })

    fun getUserFavoritesLessons() = apiCall { api.getUserFavoritesLessons() }

    fun rateLesson(request: RateLessonRequest) = apiCall { api.rateLesson(request) }

    fun saveNote(lessonId:String?, request: Note) = apiCall { api.savePosition(lessonId, request) }

    fun favoriteLesson(lessonId: String) = apiCall { api.favoriteLesson(lessonId) }

    fun favoriteProduct (request: String?) = apiCall { api.favoriteProduct(request) }

    fun removeLessonFromFavorites(lessonId: String) = apiCall { api.removeLessonFromFavorites(lessonId) }



    fun deleteFavoriteProduct(lessonId: String?) = apiCall { api.deleteFavoriteProduct(lessonId) }

    fun getMyPurchases() = apiCall { api.getMyPurchases() }

    /**
     * These are the same comment endpoints that CommunityRepository uses, so changes to the
     * comment API affect both repositories.
     */
    fun deleteComment(request: PostComment) =
        apiCall { api.deleteComment(request.postId, request.id) }

    fun editComment(request: PostComment) =
        apiCall { api.editComment(request.postId, request) }

    fun sendComment(request: PostComment) =
        apiCall { api.postComment(request) }

    /**
     * A null comment is passed on unchanged.
     */
    fun loadMoreComments(id: Int, idComment: Int, comment: Int?) =
        apiCall { api.loadMoreComments(id, idComment, comment) }

    fun getInitialComments(id: Int) =
        apiCall { api.getInitialComments(id) }

    fun getCommentByID(postId: Int, commentId: Int) =
        apiCall { api.getCommentById(postId, commentId) }

    fun seenLesson(request: SeenRequest) =
        apiCall { api.seenLesson(request) }

    /**
     * This suspends and returns the Api result directly, without apiCall. The endpoint is chosen
     * from session.isAuthenticated() each time it is called, so signing in or out changes which
     * endpoint the next call uses.
     */
    suspend fun getLesson(id:String?) = when(session.isAuthenticated()){
        true->api.getLessonDetailsAuthSuspend(id)
        false->api.getLessonDetailsSuspend(id)
    }

}
