/*
 * Wraps composable content in a MaterialTheme built from a light palette plus the shared
 * typography and shapes, so everything composed inside reads these values through MaterialTheme.
 */
package br.com.alvebex.gamification.ranking.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import style.AppShapes
import style.AppTypography
import style.PrimaryColor
import style.PrimaryVariantColor
import style.SecondaryColor

/**
 * Only primary, primaryVariant and secondary are overridden, so every other color slot keeps its
 * lightColors default; the palette is built once, when the file loads, not on each recomposition.
 */
private val colors = lightColors(
    primary = PrimaryColor,
    primaryVariant = PrimaryVariantColor,
    secondary = SecondaryColor
)

@Composable
fun ApplyAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = colors,
        typography = AppTypography,
        shapes = AppShapes,
        content = content
    )
}
