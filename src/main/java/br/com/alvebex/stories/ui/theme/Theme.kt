package br.com.alvebex.stories.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import style.ThemeColors
import style.ThemeShapes
import style.ThemeTypography

private val lightColors: Colors = lightColors(
    primary = ThemeColors.primary(),
    primaryVariant = ThemeColors.primaryVariant(),
    secondary = ThemeColors.secondary()
)
/**
 * Positional arguments map to primary, primaryVariant and secondary; only primary differs from the
 * light palette.
 */
private val darkColors: Colors = darkColors(
    ThemeColors.darkPrimary(),
    ThemeColors.primaryVariant(),
    ThemeColors.secondary()
)

@Composable
fun EntregaDigitalTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both palettes are built once when the file loads, so switching themes only swaps references.
    val colors = if (darkTheme) darkColors else lightColors

    MaterialTheme(
        colors = colors,
        typography = ThemeTypography.typography(),
        shapes = ThemeShapes.shapes(),
        content = content
    )
}
