/*
 * Adapts a one-argument function into a lifecycle Observer that passes each value to it; equality
 * and hash follow the wrapped function.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) {
        function(o)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val observer = other as? Observer<*>
        val adapter = other as? FunctionAdapter
        // Matches any Observer that is also a FunctionAdapter over an equal function.
        if (observer != null && adapter != null) {
            return function == adapter.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
