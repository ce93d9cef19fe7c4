/*
 * An always-enabled back-press callback whose empty handler swallows every system back press.
 */
package com.garreno.app.ui.terms

import androidx.activity.OnBackPressedCallback

class BackPressCallback : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // nothing to do
    }
}
