/*
 * Writes a page index into shared Compose state, which its readers observe.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

internal class CurrentPageSetter(
    private val currentPage: MutableState<Int>,
) : (Int) -> Unit {

    override fun invoke(page: Int) {
        currentPage.value = page
    }
}
