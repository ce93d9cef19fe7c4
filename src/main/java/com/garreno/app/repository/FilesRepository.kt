package com.garreno.app.repository

import data.upload.FileUploadResponse

import androidx.lifecycle.MutableLiveData
import com.garreno.app.api.Resource
import com.garreno.app.api.TransferApi
import com.garreno.persistence.model.RequestFileUpload
import auth.SessionStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FilesRepository(
        private val transferApi: TransferApi, private val session: SessionStore)
    : BaseRepository() {

    fun uploadFile(request: RequestFileUpload) = request.image?.let {
        it.asRequestBody("image/*".toMediaTypeOrNull()).let {
            uploadFile(request, it)
        }
    } ?: MutableLiveData(Resource<FileUploadResponse>(Resource.Status.ERROR, null, null, null))

    fun uploadFile(
        request: RequestFileUpload, image: okhttp3.RequestBody
    ) = apiCall({
        // The header is read inside the block, so it is taken when the LiveData is observed rather
        // than when uploadFile is called.
        val token = session.getAuthHeader()
        // The part is named "image" and uses the file's name as its filename.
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
