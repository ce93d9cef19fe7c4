/*
 * On back press, sends the edit screen's result first and then navigates up from that screen.
 */
package com.garreno.app.ui.main.edit_profile

import androidx.activity.OnBackPressedCallback

class EditProfileBackPressedCallback(private val fragment: EditProfileFragment) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.returnResult()
        fragment.navController.navigateUp()
    }
}
