package viewmodel

import androidx.lifecycle.ViewModel

/**
 * ViewModel of the downloads tab. The tab reads its rows straight from MyDownloadManager, so this
 * holds no state of its own.
 */
class DownloadsViewModel : ViewModel()
