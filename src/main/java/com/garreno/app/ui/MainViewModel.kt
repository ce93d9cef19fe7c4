/*
 * Each public response LiveData re-runs a repository call whenever its private input is set. UI
 * code calls postRequest, postUserId, toggleConfigs or requestDeleteFbPixel and observes the
 * matching response. The view model also keeps simple screen state (lesson, flags) and starts
 * download cleanup in viewModelScope.
 */
package com.garreno.app.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import auth.FeatureFlags
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.PostsViewRequest
import kotlinx.coroutines.launch

class MainViewModel(private val postsRepository: CommunityRepository, val settings: UserRepository, val appConfig: FeatureFlags) :
    ViewModel() {


    private val requests = MutableLiveData<PostsViewRequest>()
    /**
     * switchMap calls viewPosts again for each posted request and drops the previous source.
     */
    val responseView = requests.switchMap {
        postsRepository.viewPosts(it)
    }

    private val userIdInput = MutableLiveData<Int>()
    /**
     * The posted id is not passed on, because getUser() takes no argument; posting any id only
     * triggers a new fetch.
     */
    val userResponse = userIdInput.switchMap {
        settings.getUser()
    }

    private val configsInput = MutableLiveData<Boolean>()
    val responseConfigs = configsInput.switchMap {
        settings.getConfigs()
    }

    private val deleteFbPixelInput = MutableLiveData<Boolean>()
    val deleteFbPixelResponse = deleteFbPixelInput.switchMap {
        settings.deleteFBPixel()
    }

    fun postRequest (request: PostsViewRequest) {
        requests.value = request
    }

    fun postUserId(id: Int) {
        userIdInput.value = id
    }

    fun requestDeleteFbPixel() {
        deleteFbPixelInput.value = true
    }
    fun toggleConfigs () {
        // The value flips on each call (null → true → false → true), so every call emits and calls
        // getConfigs again.
        configsInput.value = configsInput.value != true
    }

    /** The login screen shows the register button from the configs, so they are fetched again. */
    fun onLoginShown() = toggleConfigs()

    var lesson: Lesson? = null
    /**
     * Only markFlagged can change this, and only from false to true.
     */
    var isFlagged = false
        private set
    var isSurveyEnabled = false
    fun markFlagged() {
        isFlagged = true
    }

    fun checkInvalidDownloads(context: Context) {
        // Launched in viewModelScope, so the cleanup is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            MyDownloadManager.checkInvalidDownloads(appConfig.getDownloadsExpirationDays(), context)
        }
    }

    fun deleteAllDownloads(context: Context) {
        viewModelScope.launch {
            MyDownloadManager.deleteAllDownloads(context)
        }
    }
}
