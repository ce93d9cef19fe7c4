/*
 * Holds an InstallMonitor in a ViewModel so it outlives configuration changes. The factory ignores
 * the requested class and always builds a StateViewModel.
 */
package app.ui.dispatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.splitinstall.InstallMonitor
import viewmodel.CreationExtras

internal class StateViewModel : ViewModel() {

    var state: InstallMonitor? = null

    companion object {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                StateViewModel() as T
            // The extras overload ignores extras and delegates to the single-argument create.
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                create(modelClass)
        }
    }
}
