package br.com.alvebex.stories.ui.views.player

import m0.c_2

/**
 * Accepts any offset and does nothing; returns Unit on every call.
 */
internal object PressEndHandler: (c_2) -> Unit {
    override fun invoke(offset: c_2) = kotlin.Unit
}
