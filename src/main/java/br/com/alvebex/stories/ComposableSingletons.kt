/*
 * Holds a shared composable lambda that draws nothing.
 */
package br.com.alvebex.stories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
    // Composable content that renders nothing
    val emptyContent = composableLambdaInstance(-321690986, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            // Skips the group when the changed bits show no new input and the composer allows
            // skipping.
            composer.skipToGroupEnd()
        }
    }
}
