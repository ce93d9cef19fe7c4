package com.garreno.app.base

import timber.log.Timber
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.appbar.MaterialToolbar

/**
 * Listens for navigation destination changes and updates the toolbar's
 * visibility based on whether the current destination matches [toolbarDestinationId].
 *
 * @param fragment The fragment whose resumed state is checked
 * @param toolbarDestinationId The ID of the destination where a toolbar should be visible
 * @param toolbar The toolbar whose visibility and navigation icon are updated
 * @param navigationIconRes Optional resource to set as the navigation icon for the toolbar
 */
internal class ToolbarVisibilityListener(
    private val fragment: BaseFragment,
    private val toolbarDestinationId: Int?,
    private val toolbar: MaterialToolbar,
    private val navigationIconRes: Int?
) : NavController.OnDestinationChangedListener {

    /**
     * Called when the navigation destination changes.
     * Updates toolbar visibility based on the new destination.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        try {
            // Only a resumed fragment changes the toolbar, so listeners from fragments that are
            // not in front leave it alone.
            if (!fragment.isResumed) {
                return
            }

            // With a null toolbarDestinationId the toolbar is never shown.
            val show = toolbarDestinationId != null && destination.id == toolbarDestinationId
            if (show) {
                toolbar.visibility = View.VISIBLE
                navigationIconRes?.let { toolbar.setNavigationIcon(it) }
            } else {
                // INVISIBLE rather than GONE keeps the toolbar's space in the layout, so the
                // content below does not move.
                toolbar.visibility = View.INVISIBLE
            }
            if(Timber.treeCount() > 0) Timber.d("destination changed - ${fragment::class.java.simpleName}")
        } catch (e: Exception) {
            // Failures while updating the toolbar are ignored
        }
    }
}
