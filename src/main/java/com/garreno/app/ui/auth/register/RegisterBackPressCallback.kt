/*
 * On back press, runs the register fragment's handleBack before its nav controller navigates up;
 * the callback starts enabled.
 */
package com.garreno.app.ui.auth.register

import androidx.activity.OnBackPressedCallback

class RegisterBackPressCallback(
    private val fragment: RegisterFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.handleBack()
        fragment.navController.navigateUp()
    }
}
