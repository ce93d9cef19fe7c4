package com.garreno.app.repository

import androidx.lifecycle.MutableLiveData
import com.garreno.app.api.Resource
import com.garreno.app.api.TransferApi
import com.garreno.persistence.model.RequestFileUpload
import auth.SessionStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class FilesRepository(
        private val transferApi: TransferApi, private val session: SessionStore)
    : BaseRepository() {

    fun uploadFile(request: RequestFileUpload) = request.image?.let {
        it.asRequestBody("image/*".toMediaTypeOrNull())?.let {
            apiCall { transferApi.uploadFile(request, it) }
        }
    } ?: MutableLiveData(Resource(Resource.Status.ERROR, null, null, null))
}
