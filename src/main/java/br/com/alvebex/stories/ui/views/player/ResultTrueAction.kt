/*
 * Adapts a Boolean callback into a no-argument action that always passes true.
 */
package br.com.alvebex.stories.ui.views.player

internal class ResultTrueAction(
    private val onResult: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onResult(true)
    }
}
