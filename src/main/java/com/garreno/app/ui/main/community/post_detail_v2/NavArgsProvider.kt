/*
 * Returns the fragment's arguments bundle on each call, throwing IllegalStateException when none
 * were set.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
