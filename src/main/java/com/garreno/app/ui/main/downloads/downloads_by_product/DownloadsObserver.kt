/*
 * Applies each list of a product's downloads to the fragment: it stores the list's size in
 * listSize, then either closes the screen or hides the progress bar and the empty layout and
 * submits the list to the adapter.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.garreno.persistence.model.DownloadItem

class DownloadsObserver(
    private val fragment: DownloadsByProductFragment
) : Observer<List<DownloadItem>> {

    override fun onChanged(downloads: List<DownloadItem>) {
        fragment.listSize = downloads.size

        // An empty list pops this screen off the back stack instead of showing the empty layout.
        if (fragment.listSize == 0) {
            fragment.navController.popBackStack()
        } else {
            // Atualizar UI
            fragment.binding.progressBar.root.isVisible = false

            if (downloads.isNotEmpty()) {
                fragment.binding.emptyLayout.root.isVisible = false
                fragment.adapter.submitList(downloads)
            } else
                fragment.binding.emptyLayout.root.isVisible = true
        }
    }
}
