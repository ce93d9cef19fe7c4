package com.garreno.app.ui.main.community.create_post

import androidx.lifecycle.F_2
import androidx.lifecycle.K_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.x_2

import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.RequestFileUpload

import java.io.File

/**
 * The saved state handle is passed in from outside, so the restored file path carries over when
 * this instance is recreated.
 */
class CreatePostViewModel(
    private val postRepository: CommunityRepository,
    private val fileRepository: FilesRepository,
    private val savedStateHandle: F_2
) : ViewModel() {
    private val filePathKey = "state.file_path"
    /**
     * This setter also runs from init. A null file writes a null path, which init later reads back
     * as no file.
     */
    var currentFile: File? = null
        set(value) {
            field = value
            // Keeps the path in the saved state
            val path = value?.absolutePath
            savedStateHandle.e(path, filePathKey)
        }

    var selectedTags: ArrayList<CommunityTag> = ArrayList()

    private val createRequest = x_2<CreatePostRequest>()
    val createResponse = K_2.a(createRequest) { model ->
        postRepository.createPost(model)
    }

    private val uploadRequest = x_2<RequestFileUpload>()
    val uploadResponse = K_2.a(uploadRequest) { model ->
        fileRepository.uploadFile(model)
    }

    private val tagsRequest = x_2<Boolean>()
    val tagsResponse = K_2.a(tagsRequest) {
        postRepository.getAllowedTagsForCurrentUser()
    }

    init {
        // The safe cast turns a missing entry, or one that is not a String, into null instead of
        // throwing.
        val path = savedStateHandle.b(filePathKey) as? String
        // This goes through the setter, so the restored path is written back under the same key.
        // An empty path becomes null.
        currentFile = if (path.isNullOrEmpty()) null else File(path)
    }

    fun submitRequest(request: CreatePostRequest) {
        createRequest.n(request)
    }

    fun triggerTagsLoad() {
        // The argument is true only when e() returns true. Both null and false give false.
        tagsRequest.n(tagsRequest.e() == true)
    }

    fun uploadFile(file: RequestFileUpload) {
        uploadRequest.n(file)
    }

}
