/*
 * Renders a ranking header from a RankingResponse by stacking layers in one Box: a remote image,
 * an overlay image, a top row with a tappable icon and a text link, and a bottom column with
 * title, description and an icon-with-text row. Box children paint in declaration order, so each
 * later layer draws above the earlier ones. Tapping the icon calls onFinish. Tapping the link
 * navigates navController to the "rules" route. Nothing is drawn while the response is null.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.garreno.app.domain.ranking.model.RankingResponse
import theme.appFontFamily as AppFontFamily
import theme.RippleColor

/**
 * Callers pass the NavController whose graph is meant to receive the "rules" navigation; without
 * one, the default is a new controller remembered in this composition.
 */
@Composable
fun RankingHeader(
    response: RankingResponse?,
    navController: NavController = rememberNavController(),
    onFinish: () -> Unit
) {
    // A null response emits nothing, so the header takes up no space until data arrives.
    if (response != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top)
        ) {
            // The image is fixed at 240 dp tall and cropped to the full width, so a remote image
            // of any aspect ratio is center-cropped. The same drawable is shown while loading, on
            // failure, and when rankingImage is null.
            AsyncImage(
                model = response.rankingImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
                placeholder = painterResource(2131231224),
                error = painterResource(2131231224),
                fallback = painterResource(2131231224),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            // Because it is declared after the AsyncImage, this image draws on top of it. Its
            // height comes from its own drawable scaled to full width, not from the 240 dp below.
            Image(
                painter = painterResource(2131231249),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.Top),
                contentScale = ContentScale.FillWidth
            )
            // The 44 dp top padding moves this row down from the Box's top edge, and it overlays
            // both images because it is declared after them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 44.dp, end = 16.dp)
            ) {
                // The ripple is unbounded with a 24 dp radius, so press feedback can spread past
                // the icon's bounds. A tap only invokes onFinish and does no navigation here.
                Image(
                    painter = painterResource(2131230867),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize(Alignment.TopStart)
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ripple(bounded = false, radius = 24.dp, color = RippleColor)
                        ) { onFinish() },
                    contentScale = ContentScale.FillWidth
                )
                // The weighted spacer absorbs all leftover width, which pushes the text link to
                // the row's end edge.
                Spacer(modifier = Modifier.weight(1f))
                // The label is a hardcoded literal rather than a string resource. Tapping it calls
                // navigate with the "rules" route on the supplied navController.
                Text(
                    text = "Regras",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically)
                        .clickable { navController.navigate("rules") },
                    color = colorResource(2131100529),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The column is aligned to the Box's bottom center with 10 dp of bottom padding, so it
            // overlaps the lower part of the images. The Box itself is as tall as its tallest
            // child.
            Column(
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .padding(bottom = 10.dp)
                    .align(Alignment.BottomCenter)
            ) {
                // A null title becomes an empty string. The title is limited to two centered lines
                // and gets an ellipsis when longer.
                Text(
                    text = response.title ?: "",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(2131100529),
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // A null description also falls back to an empty string, with the same two-line
                // ellipsis limit. Here padding follows align, so the padded text is centered as a
                // whole.
                Text(
                    text = response.description ?: "",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 8.dp, top = 2.dp, end = 8.dp),
                    color = colorResource(2131100527),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The 20 dp top padding separates this icon-and-text row from the description. The
                // row itself is centered horizontally within the column.
                Row(
                    modifier = Modifier
                        .wrapContentSize(Alignment.Center)
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 20.dp)
                ) {
                    Image(
                        painter = painterResource(2131231189),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterVertically),
                        contentScale = ContentScale.FillWidth
                    )
                    // The text comes from a string resource, not from the response, so this line
                    // reads the same for every ranking.
                    Text(
                        text = stringResource(2132017516),
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterVertically)
                            .padding(start = 4.dp),
                        color = colorResource(2131100529),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
