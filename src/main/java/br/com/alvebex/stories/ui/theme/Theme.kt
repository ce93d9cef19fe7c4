/*
 * Wraps content in a MaterialTheme with one of two fixed palettes plus the shared typography and
 * shapes. The palette follows the system dark-mode setting unless the caller passes darkTheme.
 */
package br.com.alvebex.stories.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import style.AppShapes
import style.AppTypography
import style.DarkPrimaryColor
import style.PrimaryColor
import style.PrimaryVariantColor
import style.SecondaryColor

private val lightColors: Colors = lightColors(
    primary = PrimaryColor,
    primaryVariant = PrimaryVariantColor,
    secondary = SecondaryColor
)
/**
 * Arguments are positional and fill darkColors' primary, primaryVariant and secondary slots in
 * that order, so only the primary color differs from the light palette.
 */
private val darkColors: Colors = darkColors(
    DarkPrimaryColor,
    PrimaryVariantColor,
    SecondaryColor
)

@Composable
fun EntregaDigitalTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // For example, with darkTheme = true the palette is darkColors with DarkPrimaryColor as
    // primary; otherwise PrimaryColor is used.
    val colors = if (darkTheme) darkColors else lightColors

    MaterialTheme(
        colors = colors,
        typography = AppTypography,
        shapes = AppShapes,
        content = content
    )
}
