package com.garreno.app.ui.auth.register

import androidx.activity.l_2

class RegisterBackPressCallback(
    private val fragment: RegisterFragment
) : l_2(true) {

    /**
     * handleBack runs before the navigation controller call.
     */
    override fun e() {
        fragment.handleBack()
        fragment.navController().K()
    }
}
