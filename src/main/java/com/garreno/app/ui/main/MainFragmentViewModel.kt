/*
 * Holds main-screen state and two actions. Each cast request goes into a private MutableLiveData,
 * and _responsePlayOnTV switches to the repository's playCastVideo result for the newest request.
 * Because of switchMap, no request is made until that result is observed. deleteDownload removes a
 * download inside viewModelScope and then broadcasts an intent that carries the item.
 */
package com.garreno.app.ui.main

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.RequestPlayOnTV
import kotlinx.coroutines.launch

class MainFragmentViewModel constructor(
    private val repository: UserRepository
) : ViewModel() {

    var selectedId: Int? = null

    /**
     * Only cleared by resetDismissed in this class; isDismissed exposes it read-only.
     */
    private var dismissed: Boolean = false
    val isDismissed: Boolean get() = dismissed

    private val responsePlayOnTv = MutableLiveData<RequestPlayOnTV>()

    var _responsePlayOnTV = responsePlayOnTv.switchMap {
        repository.playCastVideo(it)
    }


    fun requestPlayOnTv(requestPlayOnTV: RequestPlayOnTV) {
        responsePlayOnTv.value = requestPlayOnTV
    }


    fun resetDismissed() {
        dismissed = false
    }

    fun deleteDownload(
        context: Context,
        downloadItem: DownloadItem
    ) {
        viewModelScope.launch {
            MyDownloadManager.deleteDownload(context, downloadItem)
            val i = Intent()
            // Receivers must listen for this exact action, "status_" followed by the package name;
            // the item is keyed by DownloadItem's class name.
            i.action = "status_${context.packageName}"
            i.putExtra(DownloadItem::class.java.name, downloadItem)
            context.sendBroadcast(i);
        }
    }
}
