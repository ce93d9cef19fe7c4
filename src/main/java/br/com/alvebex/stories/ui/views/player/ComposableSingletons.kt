/*
 * Holds four reusable composable lambdas that each show one string resource. The two with a
 * RowScope receiver also set the selected text color, and the other two use the default text
 * style.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import br.com.alvebex.stories.R

object ComposableSingletons {
    // Lambda for TextButton content one
    @JvmField
    var textButtonContentOne: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2114125827),
            color = colorResource(R.color.stories_text_selected_color)
        )
    }

    // Lambda for TextButton content two
    @JvmField
    var textButtonContentTwo: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2114125826),
            color = colorResource(R.color.stories_text_selected_color)
        )
    }

    // Lambda for Text content
    @JvmField
    var textContentThree: @Composable () -> Unit = {
        Text(
            text = stringResource(2114125829)
        )
    }

    // Lambda for Text content two
    @JvmField
    var textContentFour: @Composable () -> Unit = {
        Text(
            text = stringResource(2114125828)
        )
    }
}
