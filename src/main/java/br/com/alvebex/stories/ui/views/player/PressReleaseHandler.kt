package br.com.alvebex.stories.ui.views.player

import m0.c_2

/**
 * Used as the long-press callback; every offset is accepted and ignored.
 */
internal object PressReleaseHandler : (c_2) -> Unit {
    override fun invoke(offset: c_2) = kotlin.Unit
}
