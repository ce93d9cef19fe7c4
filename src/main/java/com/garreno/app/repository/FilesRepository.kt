package com.garreno.app.repository

import com.garreno.app.api.TransferApi
import com.garreno.persistence.model.RequestFileUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class FilesRepository internal constructor(
    private val transferApi: TransferApi,
    private val session: Session
) : BaseRepository() {
    /**
     * Sends the image as multipart part "image", with type and desc as text/plain parts. A null
     * image name is sent as the text "null".
     */
    fun uploadFile(
        request: RequestFileUpload, image: okhttp3.RequestBody
    ) = apiCall({
        // The token is read each time the request block runs, not when uploadFile is called.
        val token = session.token()
        val image_multipart = MultipartBody.Part.createFormData("image", request.image?.name.toString(), image)
        val type = request.type.toRequestBody("text/plain".toMediaTypeOrNull())
        val desc = request.desc.toRequestBody("text/plain".toMediaTypeOrNull())
        transferApi.uploadFile(
            token,
            request.uploadType.toString(),
            image_multipart,
            type,
            desc)
    })

}
