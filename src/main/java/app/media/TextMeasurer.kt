/*
 * Measures the pixel size a string takes when laid out with a given style, density and font
 * resolver, and rounds the width and height up to whole pixels.
 */
package app.media

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.math.ceil

public class TextMeasurer {
    companion object {
        fun measureTextSize(style: TextStyle, density: Density, fontFamilyResolver: FontFamily.Resolver, text: String, lineHeightRatio: Int): IntSize {
            val paragraphIntrinsics = ParagraphIntrinsics(
                style = style,
                text = text,
                spanStyles = emptyList(),
                placeholders = emptyList(),
                density = density,
                fontFamilyResolver = fontFamilyResolver
            )
            // Default constraints leave the width unbounded, so text breaks only at explicit
            // newlines and maxIntrinsicWidth is the widest line.
            val constraints = Constraints()
            // lineHeightRatio fills the maxLines slot, so it limits how many lines are laid out,
            // and false turns ellipsis off.
            val paragraph = Paragraph(paragraphIntrinsics, constraints, lineHeightRatio, false)
            val width = ceil(paragraph.maxIntrinsicWidth)
            val height = ceil(paragraph.height)
            return IntSize(width.toInt(), height.toInt())
        }

        val SAMPLE_TEXT = "H".repeat(10)
    }
}
