package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.app.api.Resource

/**
 * Does nothing beyond the Resource cast, which throws on null or other types.
 */
object PostDetailObserver3 : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as Resource<*>
    }
}
