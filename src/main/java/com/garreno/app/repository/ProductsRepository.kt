package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.SeenRequest
import auth.SessionStore
import app.support2.PreferenceStore

/**
 * Session and prefs are held here for getLesson and for caching the home screen. Detail, home and
 * lesson-detail reads switch to their authenticated variant whenever the session is logged in; the
 * login state is read on every call, so a sign-in affects the very next request.
 */
class ProductsRepository(private val api: Api, private val session: SessionStore, internal val prefs:PreferenceStore) : BaseRepository() {
    fun getProductDetail(productId: String) = apiCall {
        if (session.isAuthenticated()) api.getDetailsAuthSuspend(productId) else api.getDetailsSuspend(productId)
    }

    fun getLessonDetail(lessonId: String) = apiCall {
        if (session.isAuthenticated()) api.getLessonDetailsAuth(lessonId) else api.getLessonDetails(lessonId)
    }

    // Loads from the network, stores the result and falls back to the stored copy
    fun getHome() = apiCall(
        { if (session.isAuthenticated()) api.getHomeAuth() else api.getHome() },
        HomeCacheWriter(this),
        HomeCacheReader(this))

    // The name HomeViewModel reads the home by.
    val availableHome get() = getHome()

    fun getUserFavoritesLessons() = apiCall { api.getUserFavoritesLessons() }

    fun rateLesson(request: RateLessonRequest) = apiCall { api.rateLesson(request.lesson_id.toString(), request) }

    fun saveNote(lessonId:String, request: Note) = apiCall { api.saveNote(lessonId, request) }

    fun favoriteLesson(lessonId: String) = apiCall { api.favoriteLesson(lessonId) }

    fun favoriteProduct (request: String) = apiCall { api.favoriteProduct(request) }

    fun removeLessonFromFavorites(lessonId: String) = apiCall { api.removeLessonFromFavorites(lessonId) }



    fun deleteFavoriteProduct(lessonId: String) = apiCall { api.removeFavoriteProduct(lessonId) }

    fun getMyPurchases() = apiCall { api.getMyPurchases() }

    /**
     * The lesson comment endpoints; CommunityRepository uses the post ones. The path ids come
     * from the comment itself, so they always match its body.
     */
    fun deleteComment(request: PostComment) =
        apiCall { api.deleteLessonComment(request.post_or_lesson_id.toString(), request.id.toString()) }

    fun editComment(request: PostComment) =
        apiCall { api.editLessonComment(request.post_or_lesson_id.toString(), request.id.toString(), request) }

    fun sendComment(request: PostComment) =
        apiCall { api.sendLessonComment(request.post_or_lesson_id.toString(), request) }

    /**
     * Keeps the initial page size of 40; idComment is the page. A null comment (the last comment
     * id) is sent empty.
     */
    fun loadMoreComments(id: Int, idComment: Int, comment: Int?) =
        apiCall { api.getLessonComments(id.toString(), "40", "$idComment", comment?.toString() ?: "") }

    // First page of comments: page size "40", page "0" and no last comment id.
    fun getInitialComments(id: Int) =
        apiCall { api.getLessonComments(id.toString(), "40", "0", "") }

    fun getCommentById(postId: Int, commentId: Int) =
        apiCall { api.getLessonCommentByID(postId.toString(), commentId.toString()) }

    fun seenLesson(request: SeenRequest) =
        apiCall { api.seenLesson(request.lesson_id.toString(), request) }

    /**
     * This suspends and returns the Api result directly, without apiCall. The endpoint is chosen
     * from session.isAuthenticated() each time it is called, so signing in or out changes which
     * endpoint the next call uses.
     */
    suspend fun getLesson(id:String) = when(session.isAuthenticated()){
        true->api.getLessonDetailsAuthSuspend(id)
        false->api.getLessonDetailsSuspend(id)
    }

}
