/*
 * Shows a 42 dp circular progress indicator centered in a box that fills all the space it is
 * given, tinted from a color resource rather than from the theme's primary color.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun LoadingView() {
    Box(modifier = Modifier.fillMaxSize()) {
        // No progress value is passed, so the indicator spins indefinitely for as long as this
        // view stays composed.
        CircularProgressIndicator(
            modifier = Modifier
                .size(42.dp)
                .align(Alignment.Center),
            color = colorResource(2131100269)
        )
    }
}
