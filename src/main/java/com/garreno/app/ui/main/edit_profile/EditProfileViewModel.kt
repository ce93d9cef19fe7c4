/*
 * Holds the edit-profile screen's chosen file and turns each user, upload request and delete
 * trigger into a repository call. Each input is a MutableLiveData whose switchMap starts the
 * matching call when a new value is set. The responses emit only once observed and after a set.
 * The file path is mirrored into SavedStateHandle so it can be restored when the view model is
 * recreated.
 */
package com.garreno.app.ui.main.edit_profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.User
import java.io.File

class EditProfileViewModel(
    val repository: UserRepository,
    private val uploadRepository: FilesRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    var file: File? = null
        set(value) {
            field = value
            // Clearing the file stores null, which init later reads back as no file.
            savedStateHandle.set("state.file_path", field?.absolutePath)
        }

    init {
        file = (savedStateHandle.get<Any>("state.file_path") as? String)?.let {
            // An empty saved path is treated as no file, not as a File with an empty path.
            if (it.isNotEmpty()) {
                File(it)
            } else {
                null
            }
        }
    }

    private val userLiveData = MutableLiveData<User>()
    var userResponse =
        this.userLiveData.switchMap {
            repository.editUser(it)
        }
        private set

    private val uploadLiveData = MutableLiveData<RequestFileUpload>()
    var uploadResponse =
        this.uploadLiveData.switchMap {
            uploadRepository.uploadFile(it)
        }
        private set

    private val deleteLiveData = MutableLiveData<Boolean>()

    val deleteResponse =
        this.deleteLiveData.switchMap {
            repository.deleteUser()
        }

    fun setUser(user: User) {
        this.userLiveData.value = user
    }

    fun triggerDelete() {
        // The value starts as null, so the first call stores false, the next true, and so on.
        // Every call is therefore a new value that starts another deleteUser call.
        this.deleteLiveData.value = this.deleteLiveData.value == false
    }

    fun setUpload(uploadRequest: RequestFileUpload) {
        this.uploadLiveData.value = uploadRequest
    }

}
