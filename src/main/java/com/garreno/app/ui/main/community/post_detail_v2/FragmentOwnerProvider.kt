/*
 * Supplies the wrapped fragment, typed as Any, each time it is invoked.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Any> {
    override fun invoke(): Any = fragment
}
