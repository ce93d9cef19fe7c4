/*
 * Renders the top three of a ranking as a podium row of up to three columns, each with a circular
 * avatar, a place badge, the name, an optional level and the score. renderPodium places second,
 * first and third from left to right. It hands each non-null position to renderPodiumItem together
 * with its place number. renderPodiumItem reads the user's logged flag once and uses it to pick
 * the avatar border and the score color. Place 1 gets a larger avatar than the others.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.alvebex.gamification.ranking.R
import coil.compose.AsyncImage
import com.garreno.app.domain.ranking.model.RankingResponse
import com.garreno.app.domain.ranking.model.RankingUser
import theme.appFontFamily as defaultFontFamily

/**
 * Missing positions are skipped, so the columns that remain share the full row width.
 */
@Composable
internal fun renderPodium(topThree: RankingResponse.TopThree) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, top = 20.dp),
    ) {
        // Second place is rendered first so the winner stays in the middle
        topThree.position2?.let {
            // A weight of 1f with fill = true gives each present item an equal share of the width.
            // With all three present each gets a third, and with one missing each gets half.
            // Bottom alignment lines up columns of different heights at their base, so the taller
            // first-place column rises above its neighbours.
            renderPodiumItem(
                Modifier
                    .wrapContentSize()
                    .weight(weight = 1f, fill = true)
                    .align(Alignment.Bottom),
                it,
                2
            )
        }
        // The place number passed here sets the avatar size and the badge, so it must match the
        // slot being drawn.
        topThree.position1?.let {
            renderPodiumItem(
                Modifier
                    .wrapContentSize()
                    .weight(weight = 1f, fill = true)
                    .align(Alignment.Bottom),
                it,
                1
            )
        }
        topThree.position3?.let {
            renderPodiumItem(
                Modifier
                    .wrapContentSize()
                    .weight(weight = 1f, fill = true)
                    .align(Alignment.Bottom),
                it,
                3
            )
        }
    }
}

@Composable
private fun renderPodiumItem(modifier: Modifier, user: RankingUser, place: Int) {
    // A null loggedUser counts as not logged, so both the border and the score color fall back to
    // the regular look.
    val isLogged: Boolean = user.loggedUser ?: false

    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
        ) {
            // A null image is passed to AsyncImage as an empty string instead of null.
            val image = user.image ?: ""
            AsyncImage(
                modifier = Modifier
                    .size(
                        if (place == 1) {
                            // Only place 1 gets 105dp; places 2 and 3 both get 90dp, which makes
                            // the winner's column taller.
                            105.dp
                        } else {
                            90.dp
                        }
                    )
                    .clip(CircleShape)
                    .border(
                        width = if (isLogged) 2.5.dp else 0.dp,
                        color = colorResource(
                            id = if (isLogged) {
                                // For users who are not logged the border width is 0dp, so this
                                // color choice only shows for the logged user.
                                R.color.podiumLoggedBorderColor
                            } else {
                                R.color.podiumBorderColor
                            }
                        ),
                        shape = CircleShape
                    ),
                placeholder = painterResource(id = br.com.alvebex.gamification.ranking.R.drawable.ic_user_logged_looking_back),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                model = image,
                contentDescription = null
            )

            // Box stacks its children, so this badge is drawn over the avatar at its bottom
            // centre, inset 13dp and sized 26dp.
            Image(
                painter = painterResource(
                    id = when (place) {
                        // Any place other than 1 or 2 falls to the else branch and shows the
                        // third-place badge.
                        1 -> br.com.alvebex.gamification.ranking.R.drawable.ic_position_1
                        2 -> br.com.alvebex.gamification.ranking.R.drawable.ic_position_2
                        else -> br.com.alvebex.gamification.ranking.R.drawable.ic_position_3
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(13.dp)
                    .size(26.dp),
                contentScale = ContentScale.Fit
            )
        }

        // A null name becomes empty text, so the name Text is still part of the column.
        val name = user.name ?: ""
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 24.dp, end = 8.dp),
            text = name,
            color = colorResource(id = R.color.blackTextColor),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = defaultFontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        val level = user.level
        // The level line is left out when level is null or empty. That makes such a column
        // shorter, which the bottom alignment in renderPodium absorbs.
        if (!level.isNullOrEmpty()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 2.dp, end = 8.dp),
                text = level,
                color = colorResource(id = br.com.alvebex.gamification.ranking.R.color.regularTextColor),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = defaultFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The score is shown as a ready-made string, not formatted here. It is drawn in the
        // highlight color only for the logged user.
        val scoreStr = user.score_str ?: ""
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            text = scoreStr,
            color = colorResource(
                id = if (isLogged) {
                    br.com.alvebex.gamification.ranking.R.color.highlightedTextColor
                } else {
                    R.color.blackTextColor
                }
            ),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = defaultFontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
