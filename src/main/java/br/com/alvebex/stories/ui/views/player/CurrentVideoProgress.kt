/*
 * Each call returns a new Compose integer state starting at zero, and the object keeps nothing.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CurrentVideoProgress : () -> MutableState<Int> {

    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
