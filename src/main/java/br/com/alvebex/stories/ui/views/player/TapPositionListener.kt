package br.com.alvebex.stories.ui.views.player

import m0.c_2

import w0.w_2

/**
 * Unlike PageTapListener, the Int passed on is read from source per tap.
 */
internal class TapPositionListener(
    private val source: w_2,
    private val onTap: (c_2, Int) -> Unit
): (c_2) -> Unit{
    override fun invoke(offset: c_2) {
        onTap(
            c_2.d(offset.m()),
            // high 32 bits of the packed value
            source.b().shr(32).toInt()
        )
    }

}
