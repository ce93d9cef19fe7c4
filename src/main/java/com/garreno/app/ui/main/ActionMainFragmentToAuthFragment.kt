/*
 * Navigation action to the auth destination whose arguments bundle carries type as an Int under
 * "type", defaulting to 0.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

data class ActionMainFragmentToAuthFragment(
  val type: Int = 0
) : NavDirections {
  override val actionId: Int = R.id.action_mainFragment_to_Auth_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("type", this.type)
      return result
    }
}
