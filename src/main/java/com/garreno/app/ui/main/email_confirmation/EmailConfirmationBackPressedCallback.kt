/*
 * On back press, defers to the fragment's returnResult, which navigates on its own.
 */
package com.garreno.app.ui.main.email_confirmation

import androidx.activity.OnBackPressedCallback

class EmailConfirmationBackPressedCallback(private val fragment: EmailConfirmationFragment) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.returnResult()
    }
}
