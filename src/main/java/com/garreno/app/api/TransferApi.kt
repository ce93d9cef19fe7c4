/*
 * Declares Retrofit calls for moving files: three streamed downloads from caller-supplied URLs and
 * one multipart upload. Because the downloads are streamed, bodies reach the caller unbuffered and
 * must be read and closed by it. The upload sends the file alongside type and desc text parts.
 */
package com.garreno.app.api

import com.garreno.persistence.model.PandaAuth
import data.upload.FileUploadResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface TransferApi {

    /**
     * Unlike the other downloads this is a POST, sending the PandaAuth object as the body to the
     * full URL given.
     */
    @POST
    @Streaming
    suspend fun downloadPandaFile(
        @Url videoUrl: String,
        @Body authObject: PandaAuth
    ): Response<ResponseBody>

    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    @GET
    @Streaming
    suspend fun downloadPdf(@Url pdf: String): Response<ResponseBody>

    /**
     * The path resolves against the transfer base URL. The token goes into Authorization verbatim,
     * so it must include any scheme prefix.
     */
    @POST("app/file/{uploadType}")
    @Multipart
    suspend fun uploadFile(
        @Header("Authorization") token: String,
        @Path("uploadType") uploadType: String,
        @Part file: MultipartBody.Part,
        @Part("type") type: RequestBody,
        @Part("desc") desc: RequestBody
    ): Response<FileUploadResponse>
}
