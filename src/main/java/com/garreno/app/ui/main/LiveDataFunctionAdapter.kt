/*
 * Wraps a Kotlin function as a LiveData Observer whose onChanged just calls it. Equality and hash
 * code both go through the wrapped function, so two adapters around the same function compare
 * equal and hash alike.
 */
package com.garreno.app.ui.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionAdapter (
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    function == (other as? FunctionAdapter)?.getFunctionDelegate()


    override fun hashCode(): Int {
        return function.hashCode()
    }
}
