/*
 * Turns each page selection in the pager into a reading-progress step and refreshes the page
 * controls. While the fragment has no lesson, the method returns at once, so neither progress nor
 * the controls change. Only a changed step is stored on the fragment and sent to markSeen, and a
 * step of 100 also logs a view event.
 */
package com.garreno.app.ui.lesson.pdf_reader

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.garreno.persistence.model.SeenRequest
import kotlin.math.roundToInt
import app.ui.helpers.MediaUtils
import timber.log.Timber
/**
 * Callback for PDF page change events.
 * Updates page indicator and reading progress.
 */
class PageChangeCallback(private val fragment: PDFReaderFragment) : ViewPager2.OnPageChangeCallback() {
    /**
     * Example: position 4 of 10 pages gives 50 before MediaUtils.roundToTens; with no renderer
     * yet, pageCount is 1, so every page gives 100.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        
        // Early return if lesson is null
        if (fragment.lesson == null) return
        
        // Get page count, 1 if no renderer yet
        val pageCount = fragment.viewModel.renderer?.pageCount ?: 1
        
        // Calculate new step percentage
        val newStep = MediaUtils.roundToTens((((position + 1).toFloat() / pageCount) * 100).roundToInt())
        
        // Pages within one band give the same step, so markSeen is not called again for them.
        if (newStep != fragment.currentStep) {
            fragment.currentStep = newStep
            
            if (Timber.treeCount() > 0)
                Timber.d("new_step = $newStep")
            
            fragment.viewModel.markSeen(
                fragment.requireContext(),
                SeenRequest(fragment.lesson?.id ?: 0, step = newStep),
                fragment.navArgs.downloadItem
            )
            
            if (newStep == 100) fragment.eventLogger.logViewItem(
                (fragment.lesson?.id ?: 0).toString(),
                "lesson"
            )
        }

        // Update UI elements
        fragment.binding.titleText.text = "${position + 1} / $pageCount"
        fragment.binding.menuButton.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        val pageAdapter = fragment.pageAdapter
        // Example: with 10 items, position 9 fails 10 < 10, so the button hides on the last page.
        fragment.binding.addButton.visibility =
            if (pageAdapter != null && (position + 1) < pageAdapter.itemCount) View.VISIBLE else View.INVISIBLE
    }
}
