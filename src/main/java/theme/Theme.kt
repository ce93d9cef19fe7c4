package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.garreno.app.R

/** The one font family of the stories and ranking modules (res/font/nunito_sans). */
val appFontFamily = FontFamily(Font(R.font.nunito_sans))

/** Colour of the unbounded ripples on the close and delete icons. */
val RippleColor = Color(0xFF9E9E9E)
