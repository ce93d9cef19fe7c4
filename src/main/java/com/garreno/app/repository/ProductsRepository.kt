package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.app.prefs.Prefs
import com.garreno.app.session.Session
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.SeenRequest

/**
 * Thin wrapper over Api. Detail, home and lesson-detail reads switch to their authenticated
 * variant whenever the session is logged in.
 */
class ProductsRepository(
    private val api: Api,
    private val session: Session,
    internal val prefs: Prefs
) {

    /**
     * Login state is read on every call, so a sign-in affects the very next request.
     */
    suspend fun getProductDetailSuspend(productId: String) =
        if (session.isLoggedIn())
            api.getDetailsAuthSuspend(productId)
        else
            api.getDetailsSuspend(productId)

    suspend fun getHome() =
        if (session.isLoggedIn()) api.getHomeAuth() else api.getHome()

    suspend fun getLessonDetail(productId: String) =
        if (session.isLoggedIn()) api.getLessonDetailsAuth(productId) else api.getLessonDetails(productId)

    suspend fun favoriteProduct(productId: String) = api.favoriteProduct(productId)

    suspend fun deleteFavoriteProduct(productId: String) = api.removeFavoriteProduct(productId)

    suspend fun saveNote(lessonId: String, note: Note) =
        api.saveNote(lessonId, note)

    suspend fun seenLesson(seen: SeenRequest) =
        api.seenLesson(seen.lesson_id.toString(), seen)

    /**
     * First page of comments: page size "40", page "0" and no last comment id.
     */
    suspend fun getInitialComments(lessonId: Int) =
        api.getLessonComments(
            lessonId.toString(),
            "40",
            "0",
            null
        )

    /**
     * Keeps the initial page size of 40. A null lastCommentId is passed on as null.
     */
    suspend fun loadMoreComments(lessonId: Int, page: Int, lastCommentId: Int?) =
        api.getLessonComments(lessonId.toString(), "40", "$page", lastCommentId?.toString())

    suspend fun sendComment(comment: PostComment) =
        api.sendLessonComment(comment.post_or_lesson_id.toString(), comment)

    /**
     * Path ids come from the comment itself, so they always match its body.
     */
    suspend fun editComment(comment: PostComment) =
        api.editLessonComment(comment.post_or_lesson_id.toString(), comment.id.toString(), comment)

    suspend fun deleteComment(comment: PostComment) =
        api.deleteLessonComment(comment.post_or_lesson_id.toString(), comment.id.toString())

    suspend fun getCommentByID(postId: Int, commentId: Int) =
        api.getLessonCommentByID(postId.toString(), commentId.toString())

    suspend fun favoriteLesson(lessonId: String) =
        api.favoriteLesson(lessonId)

    suspend fun rateLesson(lessonId: RateLessonRequest) =
        api.rateLesson(lessonId.lesson_id.toString(), lessonId)

    suspend fun getMyPurchases() = api.getMyPurchases()

    suspend fun removeLessonFromFavorites(id: String) = api.removeLessonFromFavorites(id)

    suspend fun getUserFavoritesLessons() = api.getUserFavoritesLessons()
}
