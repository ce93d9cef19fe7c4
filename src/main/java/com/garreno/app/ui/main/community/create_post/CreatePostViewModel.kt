/*
 * Holds create-post state and turns three request LiveData into repository calls. Each trigger
 * method sets a request value, and the matching switchMap calls the repository and exposes its
 * LiveData. The chosen file's path is mirrored into SavedStateHandle and restored in init, so it
 * survives process recreation. A repository call runs only while its response LiveData has an
 * active observer.
 */
package com.garreno.app.ui.main.community.create_post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.api.Resource

import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.RequestFileUpload

import data.upload.FileUploadResponse
import java.io.File

@Suppress("UNCHECKED_CAST")
class CreatePostViewModel(
    private val postRepository: CommunityRepository,
    private val fileRepository: FilesRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val filePathKey = "state.file_path"
    var currentFile: File? = null
        set(value) {
            field = value
            // Keeps the path in the saved state
            val path = value?.absolutePath
            savedStateHandle[filePathKey] = path
        }

    var selectedTags: ArrayList<CommunityTag> = ArrayList()

    private val createRequest = MutableLiveData<CreatePostRequest>()
    /**
     * Each new createRequest value swaps in a fresh createPost LiveData; results from the previous
     * one are no longer forwarded.
     */
    val createResponse = createRequest.switchMap { model ->
        postRepository.createPost(model) as LiveData<Resource<Post>>
    }

    private val uploadRequest = MutableLiveData<RequestFileUpload>()
    val uploadResponse = uploadRequest.switchMap { model ->
        fileRepository.uploadFile(model) as LiveData<Resource<FileUploadResponse>>
    }

    private val tagsRequest = MutableLiveData<Boolean>()
    val tagsResponse = tagsRequest.switchMap {
        postRepository.getAllowedTagsForCurrentUser()
    }

    init {
        val path = savedStateHandle.get<Any>(filePathKey) as? String
        // An absent, non-string or empty saved path gives null, and assigning through the setter
        // writes the same path back.
        currentFile = if (path.isNullOrEmpty()) null else File(path)
    }

    /**
     * LiveData value setters must be called on the main thread, and the same holds for uploadFile
     * and triggerTagsLoad.
     */
    fun submitRequest(request: CreatePostRequest) {
        createRequest.value = request
    }

    fun triggerTagsLoad() {
        // This always stores false, because both null and false compare unequal to true. Setting a
        // value notifies observers even when it is unchanged, so each call re-runs
        // getAllowedTagsForCurrentUser.
        tagsRequest.value = tagsRequest.value == true
    }

    fun uploadFile(file: RequestFileUpload) {
        uploadRequest.value = file
    }

}
