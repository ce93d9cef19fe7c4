package br.com.alvebex.stories.ui.views.player

import m0.c_2

/**
 * Forwards each tap with the fixed page given at construction.
 */
internal class PageTapListener(
    private val page: Int,
    private val onTap: (c_2, Int) -> Unit
): (c_2) -> Unit{
    override fun invoke(offset: c_2) {
        onTap(
            c_2.d(offset.m()),
            page
        )
    }

}
