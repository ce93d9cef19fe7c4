package com.garreno.app.ui

import android.content.Context
import androidx.lifecycle.K_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x_2
import auth.FeatureFlags
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.PostsViewRequest
import kotlinx.coroutines.launch

class MainViewModel(private val postsRepository: CommunityRepository, val settings: UserRepository, val appConfig: FeatureFlags) :
    ViewModel() {


    private val requests = x_2<PostsViewRequest>()
    val responseView = K_2.a(requests) {
        postsRepository.viewPosts(it)
    }

    private val userIdInput = x_2<Int>()
    val userResponse = K_2.a(userIdInput) {
        settings.getUser()
    }

    private val configsInput = x_2<Boolean>()
    val responseConfigs = K_2.a(configsInput) {
        settings.getConfigs()
    }

    private val deleteFbPixelInput = x_2<Boolean>()
    val deleteFbPixelResponse = K_2.a(deleteFbPixelInput) {
        settings.deleteFBPixel()
    }

    fun postRequest (request: PostsViewRequest) {
        requests.n(request)
    }

    fun postUserId(id: Int) {
        userIdInput.n(id)
    }

    fun requestDeleteFbPixel() {
        deleteFbPixelInput.n(true)
    }
    fun toggleConfigs () {
        // Sends true unless e() currently returns true, so both false and null yield true, and
        // repeated calls alternate after that.
        configsInput.n(configsInput.e() != true)
    }

    var lesson: Lesson? = null
    var isFlagged = false
        private set
    var isSurveyEnabled = false
    /**
     * Only this method can change isFlagged, and nothing in this class resets it to false.
     */
    fun markFlagged() {
        isFlagged = true
    }

    /**
     * Runs in viewModelScope, so the check is cancelled if this ViewModel is cleared first;
     * deleteAllDownloads below behaves the same.
     */
    fun checkInvalidDownloads(context: Context) {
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
