/*
 * Describes the navigation step from the splash screen to the auth screen. arguments carries the
 * type as an Int under the key "type", and it is 0 when no type is given.
 */
package com.garreno.app.ui.splash

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

internal data class ActionSplashFragmentToAuthFragment(
    val type: Int = 0,
) : NavDirections {
    override val actionId: Int = R.id.action_splashFragment_to_authFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putInt("type", this.type)
            return bundle
        }
}
