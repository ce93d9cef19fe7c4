/*
 * Forwards every navigation destination change to MainFragment. It first hides the soft keyboard
 * on the fragment's activity, then passes the new destination id to handleDestinationChanged.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.ui.helpers.MediaUtils.hideKeyboard

internal class DestinationChangedListener(private val inst: MainFragment) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        hideKeyboard(inst.requireActivity())
        inst.handleDestinationChanged(destination.id)
    }
}
