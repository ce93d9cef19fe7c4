/*
 * Shows a blocking, modal loading dialog: a rounded, elevated surface holding a progress spinner
 * above a message. All sizes come in as plain Float values and are turned into dp at the point of
 * use, so callers pass numbers rather than Dp values. The dialog has no close path of its own, so
 * it stays on screen until the caller stops composing it.
 */
package br.com.alvebex.stories.ui.views.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import br.com.alvebex.stories.R

/**
 * With the defaults, the content sits 56dp from each side and 32dp from the top, with 32dp below
 * the message text.
 */
@Composable
fun LoadingDialog(
    message: String = "Carregando...",
    cornerRadius: Float = 16f,
    paddingStart: Float = 56f,
    paddingEnd: Float = 56f,
    paddingTop: Float = 32f,
    paddingBottom: Float = 32f,
    indicatorSize: Float = 40f
) {
    Dialog(
        onDismissRequest = { },
        content = {
            Surface(
                shape = RoundedCornerShape(cornerRadius.dp),
                elevation = 4.dp,
            ) {
                Column(
                    modifier = Modifier.padding(
                        start = paddingStart.dp,
                        top = paddingTop.dp,
                        end = paddingEnd.dp
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(indicatorSize.dp),
                        color = colorResource(R.color.stories_text_selected_color)
                    )
                    // This 32dp gap between spinner and message is fixed and does not follow any
                    // of the padding parameters.
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        modifier = Modifier
                            .padding(bottom = paddingBottom.dp),
                        text = message,
                        style = TextStyle(
                            color = colorResource(R.color.stories_text_color),
                            fontSize = 16.sp,
                            fontFamily = FontFamily.Default,
                            fontWeight = FontWeight.Medium,
                        )
                    )
                }
            }
        }
    )
}
