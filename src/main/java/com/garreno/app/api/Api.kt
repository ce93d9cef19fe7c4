/*
 * Declares the backend HTTP endpoints as a Retrofit service interface, whose implementation
 * Retrofit generates from the annotations. Each suspend method performs one request when called
 * from a coroutine, and relative paths resolve against the base URL of the Retrofit instance that
 * creates the service. Most methods return Response, so an HTTP error arrives as a status code to
 * check rather than as an exception. Many reads come in pairs, a plain route and the same route
 * with an auth suffix, which share one response type.
 */
package com.garreno.app.api

import com.garreno.app.domain.ranking.model.RankingResponse
import com.garreno.app.domain.ranking.model.RankingRule
import com.garreno.app.ui.main.certificates.model.Certificate
import com.garreno.app.ui.main.community.model.SocialCommunityResponse
import com.garreno.app.ui.main.search.model.SearchResponse
import com.garreno.app.ui.stories.model.SeenStoryRequest
import com.garreno.persistence.model.AcceptTermsResponse
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.Notification
import com.garreno.persistence.model.PDFAnnotation
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.Rating
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.ResetPasswordResponse
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.SeenResponse
import com.garreno.persistence.model.SelectPollChoiceRequest
import com.garreno.persistence.model.StoriesRequest
import com.garreno.persistence.model.Subscription
import com.garreno.persistence.model.TVConnectionResponse
import com.garreno.persistence.model.User
import search.SearchUpdateRequest
import stories.StoryDetails
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface Api {
    /**
     * The request object is serialized as the body by the converter configured on the Retrofit
     * instance.
     */
    @POST("app/login")
    suspend fun login(@Body loginRequest: LoginRequest): Response<User>

    @GET("app/timeline")
    suspend fun getHome(): Response<Home>

    @GET("app/timeline/auth")
    suspend fun getHomeAuth(): Response<Home>

    /**
     * The id is substituted into the path and percent-encoded, so a value containing a slash stays
     * inside one segment.
     */
    @GET("app/products/{id}")
    suspend fun getDetailsSuspend(@Path("id") id: String): Response<Product>

    @GET("app/products/{id}/auth")
    suspend fun getDetailsAuthSuspend(@Path("id") id: String): Response<Product>

    @POST("app/products/{id}/favorite")
    suspend fun favoriteProduct(@Path("id") id: String): Response<ResponseBody>

    @DELETE("app/products/{id}/favorite")
    suspend fun removeFavoriteProduct(@Path("id") id: String): Response<ResponseBody>

    @GET("app/purchases/auth")
    suspend fun getMyPurchases(): Response<ArrayList<Product>>

    @GET("app/subscriptions/auth")
    suspend fun getMySubscriptions(): Response<ArrayList<Subscription>>

    /**
     * This returns the bare Lesson instead of Response, so Retrofit throws HttpException on a
     * non-2xx status and callers must catch it instead of checking a code.
     */
    @GET("app/lessons/{id}")
    suspend fun getLessonDetailsSuspend(@Path("id") id: String): Lesson

    @GET("app/lessons/{id}/auth")
    suspend fun getLessonDetailsAuthSuspend(@Path("id") id: String): Lesson

    /**
     * This is the same route as getLessonDetailsAuthSuspend, but wrapped in Response, so a failure
     * comes back as a status instead of an exception.
     */
    @GET("app/lessons/{id}/auth")
    suspend fun getLessonDetailsAuth(@Path("id") id: String): Response<Lesson>

    @GET("app/lessons/{id}")
    suspend fun getLessonDetails(@Path("id") id: String): Response<Lesson>

    /**
     * This is the same POST as seenLessonSuspend, but this one parses the reply into SeenResponse.
     */
    @POST("app/lessons/{id}/seen")
    suspend fun seenLesson(@Path("id") id: String, @Body seen: SeenRequest): Response<SeenResponse>

    /**
     * The reply stays a raw ResponseBody, and a caller that reads it must also close it.
     */
    @POST("app/lessons/{id}/seen")
    suspend fun seenLessonSuspend(@Path("id") id: String, @Body seen: SeenRequest): Response<ResponseBody>

    /**
     * The term is sent as the q query parameter and URL-encoded by Retrofit, so the caller passes
     * it unescaped.
     */
    @GET("app/search")
    suspend fun search(@Query("q") searchTearm: String): Response<SearchResponse>

    @GET("app/search/auth")
    suspend fun searchAuth(@Query("q") searchTearm: String): Response<SearchResponse>

    /**
     * Pages through a lesson's comments using limit, offset and last_id. All three parameters are
     * non-null Strings, so each is always sent; Retrofit omits a query parameter only when its
     * value is null.
     */
    @GET("app/lessons/{id}/comment")
    suspend fun getLessonComments(
        @Path("id") lessonId: String,
        @Query("limit") limit: String,
        @Query("offset") offset: String,
        @Query("last_id") lastId: String
    ): Response<ArrayList<PostComment>>

    /**
     * This follows the same paging contract as getLessonComments, but for a post.
     */
    @GET("app/posts/{id}/comment")
    suspend fun getPostComments(
        @Path("id") postId: String,
        @Query("limit") limit: String,
        @Query("offset") offset: String,
        @Query("last_id") lastId: String
    ): Response<ArrayList<PostComment>>

    @GET("app/lessons/{lessons_id}/comment/{comment_id}")
    suspend fun getLessonCommentByID(@Path("lessons_id") lessonId: String, @Path("comment_id") commentId: String): Response<PostComment>

    @GET("app/posts/{post_id}/comment/{comment_id}")
    suspend fun getPostCommentByID(@Path("post_id") postId: String, @Path("comment_id") commentId: String): Response<PostComment>

    /**
     * The whole edited PostComment is sent as the PUT body, and the stored comment comes back.
     */
    @PUT("app/lessons/{id}/comment/{comment_id}")
    suspend fun editLessonComment(
        @Path("id") lessonId: String, @Path("comment_id") commentId: String,
        @Body comment: PostComment
    ): Response<PostComment>

    @POST("app/lessons/{id}/comment")
    suspend fun sendLessonComment(@Path("id") lessonId: String, @Body comment: PostComment): Response<PostComment>

    @DELETE("app/lessons/{id}/comment/{comment_id}")
    suspend fun deleteLessonComment(@Path("id") lessonId: String, @Path("comment_id") commentId: String): Response<ResponseBody>

    @POST("app/posts/{id}/like")
    suspend fun likePost(@Path("id") postId: String): Response<Post>

    /**
     * The reply type is Any, so only the status and a loosely typed body are available to the
     * caller.
     */
    @DELETE("app/posts/{id}/like")
    suspend fun unlikePost(@Path("id") postId: String): Response<Any>

    /**
     * The parameter named lessonId fills the post's {id} segment here.
     */
    @PUT("app/posts/{id}/comment/{comment_id}")
    suspend fun editPostComment(
        @Path("id") lessonId: String, @Path("comment_id") commentId: String,
        @Body comment: PostComment
    ): Response<PostComment>

    @POST("app/posts/{id}/comment")
    suspend fun sendPostComment(@Path("id") lessonId: String, @Body comment: PostComment): Response<PostComment>

    @DELETE("app/posts/{id}/comment/{comment_id}")
    suspend fun deletePostComment(@Path("id") postId: String, @Path("comment_id") commentId: String): Response<ResponseBody>

    /**
     * No body is sent; the post id in the path is the entire request.
     */
    @POST("app/posts/{id}/report")
    suspend fun reportPost(@Path("id") postId: String): Response<Post>

    /**
     * The app/user route serves four verbs: GET reads, PUT edits, DELETE removes and POST
     * registers with a RegisterRequest.
     */
    @GET("app/user")
    suspend fun getUser(): Response<User>

    @PUT("app/user")
    suspend fun editUser(@Body user: User): Response<User>

    @DELETE("app/user")
    suspend fun deleteUser(): Response<ResponseBody>

    @POST("app/user")
    suspend fun createUser(@Body user: RegisterRequest): Response<User>

    @POST("app/user/resend")
    suspend fun resendConfirmationEmail(@Body user: User): Response<User>

    @POST("app/user/terms")
    suspend fun acceptTerms(): Response<AcceptTermsResponse>

    @POST("app/resetpassword")
    suspend fun resetPassword(@Body resetPassword: RecoveryPasswordRequest): Response<ResetPasswordResponse>

    @GET("app/annotation")
    suspend fun getNotebook(): Response<ArrayList<Note>>

    /**
     * The value passed as fileUrl fills the lesson {id} segment and is percent-encoded like any
     * path value.
     */
    @POST("app/lessons/{id}/annotation")
    suspend fun saveNote(@Path("id") fileUrl: String, @Body note: Note): Response<Note>

    /**
     * The Kotlin names differ from the wire names: pdf_url is sent as pdf_id, lastUpdateTime as
     * changing, and pdf_id as internal_id.
     */
    @GET("app/pspdfkits")
    suspend fun getPSPDFAnnotations(
        @Query("pdf_id") pdf_url: String, @Query("changing") lastUpdateTime: String,
        @Query("internal_id") pdf_id: String, @Query("type") type: String
    ): Response<PDFAnnotation>

    /**
     * pdf_url becomes the segment after pspdfkits and is percent-encoded, so any slashes in it are
     * escaped rather than adding segments.
     */
    @POST("app/pspdfkits/{id}")
    suspend fun savePSPDFAnnotations(@Path("id") pdf_url: String, @Body annotation: PDFAnnotation): Response<PDFAnnotation>

    @GET("app/notifications")
    suspend fun getNotifications(): Response<ArrayList<Notification>>

    /**
     * Configuration is read from app/home, while getHome reads app/timeline.
     */
    @GET("app/home")
    suspend fun getConfigs(): Response<Configs>

    @GET("app/lessons/favorites")
    suspend fun getUserFavoritesLessons(): Response<ArrayList<Lesson>>

    @POST("app/lessons/{lesson_id}/rating")
    suspend fun rateLesson(@Path("lesson_id") lessonId: String, @Body rating: RateLessonRequest): Response<Rating>

    @POST("app/lessons/{lesson_id}/favorite")
    suspend fun favoriteLesson(@Path("lesson_id") lessonId: String): Response<ResponseBody>

    @DELETE("app/lessons/{lesson_id}/favorite")
    suspend fun removeLessonFromFavorites(@Path("lesson_id") lessonId: String): Response<ResponseBody>

    @GET("app/posts/{id}")
    suspend fun postDetail(@Path("id") postId: String): Response<Post>

    @POST("app/posts/{id}/view")
    suspend fun viewPost(@Path("id") postId: String): Response<String>

    /**
     * This is the batch form of viewPost, covering every post described by the PostsViewRequest in
     * a single request.
     */
    @POST("app/viewposts")
    suspend fun viewPosts(@Body postViewRequest: PostsViewRequest): Response<String>

    @POST("app/posts/{postId}/vote")
    suspend fun selectPollChoice(@Path("postId") postId: String, @Body pollVote: SelectPollChoiceRequest): Response<Post>

    @POST("app/notifications/allread")
    suspend fun readAllNotifications(): Response<Notification>

    /**
     * limit defaults to "15", so getSocialCommunity(offset = "30", tag = t) sends
     * limit=15&offset=30&tag=t.
     */
    @GET("app/social")
    suspend fun getSocialCommunity(
        @Query("limit") limit: String = "15",
        @Query("offset") offset: String,
        @Query("tag") tag: String
    ): Response<SocialCommunityResponse>

    @POST("app/posts/{id}/sharecount")
    suspend fun shareCount(@Path("id") postId: String): Response<ResponseBody>

    @POST
    suspend fun sendLiveComment(@Url url: String, @Body comment: PostComment): Response<PostComment>

    @GET
    suspend fun getPostLiveComments(@Url url: String): Response<CommentsPollingData>

    /**
     * The document at the given URL comes back unparsed as a ResponseBody.
     */
    @GET
    suspend fun getTerms(@Url url: String): Response<ResponseBody>

    /**
     * The hide and show routes take and return the same body type and differ only in their last
     * path segment.
     */
    @POST("app/posts/{id}/commenthide")
    suspend fun hideLiveComments(
        @Path("id") postId: String,
        @Body showComments: LiveCommentsVisibilityRequest
    ): Response<LiveCommentsVisibilityRequest>

    @POST("app/posts/{id}/commentshow")
    suspend fun showLiveComments(
        @Path("id") postId: String,
        @Body showComments: LiveCommentsVisibilityRequest
    ): Response<LiveCommentsVisibilityRequest>

    @GET("app/stories/{id}/details")
    suspend fun getStoryDetails(@Path("id") storyId: String): Response<StoryDetails>

    @DELETE("app/stories/{stories_id}")
    suspend fun deleteStory(@Path("stories_id") storyId: String): Response<ResponseBody>

    /**
     * This pairs with updateSearchAuth in the same way search pairs with searchAuth.
     */
    @POST("app/search/update")
    suspend fun updateSearch(@Body searchUpdate: SearchUpdateRequest): Response<ResponseBody>

    @POST("app/search/update/auth")
    suspend fun updateSearchAuth(@Body searchUpdate: SearchUpdateRequest): Response<ResponseBody>

    @GET("app/certificates")
    suspend fun getUserCertificates(): Response<ArrayList<Certificate>>

    /**
     * Both tag reads take no parameters; the server decides the list from the request alone.
     */
    @GET("app/posts/timeline/userscanusetags")
    suspend fun getAllowedTagsForCurrentUser(): Response<ArrayList<CommunityTag>>

    @GET("app/posts/timeline/segmentedtags")
    suspend fun getSegmentedCommunityTagsForCurrentUser(): Response<ArrayList<CommunityTag>>

    @GET("app/gamifications")
    suspend fun getRankingRules(): Response<ArrayList<RankingRule>>

    @GET("app/gamifications/ranking")
    suspend fun getRanking(): Response<RankingResponse>

    @POST("app/stories")
    suspend fun createStory(@Body story: StoriesRequest): Response<ResponseBody>

    /**
     * Story creation and marking a story seen both return an unparsed ResponseBody.
     */
    @POST("app/stories/view")
    suspend fun markStorySeen(@Body story: SeenStoryRequest): Response<ResponseBody>

    /**
     * This returns a User rather than an empty body.
     */
    @DELETE("app/user/flags/facebookpixel")
    suspend fun deleteFlagFBPixel(): Response<User>

    //TV Cast
    @POST("cast/connect")
    suspend fun connect(@Query("key") apiKey: String, @Query("uid") userId: String): Response<TVConnectionResponse>

    /**
     * Every value travels as a query parameter, and all five are non-null, so each is always sent.
     * The cast routes lack the app prefix used by the other endpoints.
     */
    @POST("cast/playvideo")
    suspend fun playCastVideo(
        @Query("key") apiKey: String,
        @Query("video_id") videoId: String,
        @Query("uid") userId: String,
        @Query("lid") lessonId: String,
        @Query("host") host: String
    ): Response<TVConnectionResponse>

    @POST("app/posts")
    suspend fun createPost(@Body post: CreatePostRequest): Response<Post>

    /**
     * Deleting a post returns a Post rather than an empty body.
     */
    @DELETE("app/posts/{id}")
    suspend fun deletePost(@Path("id") postId: String): Response<Post>
}
