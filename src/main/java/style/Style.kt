package style

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import theme.appFontFamily

/** Palette, type and shapes of the stories and ranking themes. */
val PrimaryColor = Color(0xFF1B5E20)
val PrimaryVariantColor = Color(0xFF0D3B12)
val SecondaryColor = Color(0xFFFF8F00)
val DarkPrimaryColor = Color(0xFF4C8C4A)

val AppTypography = Typography(defaultFontFamily = appFontFamily)

val AppShapes = Shapes()
