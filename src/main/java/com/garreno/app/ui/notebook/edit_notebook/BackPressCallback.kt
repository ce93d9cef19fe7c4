/*
 * Routes the system back press through the fragment's discard check and navigates up only when no
 * dialog was shown.
 */
package com.garreno.app.ui.notebook.edit_notebook

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val fragment: EditNotebookFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(fragment) {
            if (!confirmDiscardChanges())
                navController.navigateUp()
        }
    }
}
