/*
 * Sets the favorite flag on the given download item in place, then passes it to
 * MyDownloadManager.updateDownload; it must run in a coroutine.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.DownloadItem

internal suspend fun updateDownloadFavorite(
    downloadItem: DownloadItem,
    context: Context,
    isFav: Boolean
) {
    downloadItem.lesson_favorite = isFav
    MyDownloadManager.updateDownload(context, downloadItem)
}
