/*
 * Renders a ranking as a vertical stack of rounded cards, one per RankingUser, each showing a
 * position, an avatar with an optional level badge, a name with optional level text, and a score
 * with a caption. RankingList walks the supplied list in order and hands each entry, plus the
 * shared scoreLabel, to RankingListItem. RankingListItem derives one flag from loggedUser and uses
 * it to switch the border width and the colour of the position and score text. Null text fields
 * fall back to empty strings, and the level views are left out when their field is null or empty.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import coil.compose.AsyncImage
import com.garreno.app.domain.ranking.model.RankingUser
import theme.appFontFamily

/**
 * Draws nothing when list is null, while an empty list still emits an empty Column; rows appear in
 * list order, so any sorting by position has to happen before this call.
 */
@Composable
fun RankingList(
    modifier: Modifier,
    list: ArrayList<RankingUser>? = null,
    scoreLabel: String
) {
    if (list != null) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Column is not lazy, so every row is composed at once, however long the list is.
            for (rankingUser in list) {
                RankingListItem(rankingUser, scoreLabel)
            }
        }
    }
}

@Composable
private fun RankingListItem(data: RankingUser, scoreLabel: String) {
    // Comparing with true means only an explicit true marks the row as the logged user's; any
    // other value gives a normal row.
    val isLoggedUser = data.loggedUser == true

    // The logged user's entry gets a visible highlighted border
    Box(
        modifier = Modifier
            .background(colorResource(2131099693), RoundedCornerShape(10.dp))
            .border(
                (if (isLoggedUser) 1 else 0).dp,
                colorResource(if (isLoggedUser) 2131100503 else 2131100534),
                RoundedCornerShape(10.dp)
            )
    ) {
        // From left to right the row holds the position, the avatar box, and then two weighted
        // columns that share the remaining width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 6.dp, vertical = 16.dp)
        ) {
            // defaultMinSize keeps this at least 36dp wide so short positions line up across rows;
            // a longer number widens only its own row.
            Text(
                text = data.position.toString(),
                modifier = Modifier
                    .wrapContentSize()
                    .defaultMinSize(minWidth = 36.dp)
                    .align(Alignment.CenterVertically),
                color = colorResource(if (isLoggedUser) 2131100503 else 2131100529),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The badge is the second child of this Box, so it is drawn over the avatar, pinned to
            // the Box's bottom-end corner.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 10.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // A null image is passed to the loader as an empty string rather than as null.
                AsyncImage(
                    model = data.image ?: "",
                    contentDescription = null,
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(2131231094),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
                // The badge is composed only when level_image has text; once the check has passed,
                // toString just yields that text.
                if (!data.level_image.isNullOrEmpty()) {
                    AsyncImage(
                        model = data.level_image.toString(),
                        contentDescription = null,
                        modifier = Modifier
                            .height(16.dp)
                            .wrapContentWidth(Alignment.End)
                            .align(Alignment.BottomEnd),
                        placeholder = painterResource(2131231197),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // With fill set to true, this column and the score column split the width left after
            // the position and avatar in a 0.58 to 0.42 ratio, so 200dp left over gives 116dp for
            // the name and 84dp for the score.
            Column(
                modifier = Modifier
                    .weight(0.58f, true)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = data.name ?: "",
                    modifier = Modifier.wrapContentSize(),
                    color = colorResource(2131100529),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Without level text the name stands alone, so this column holds a single line.
                if (!data.level.isNullOrEmpty()) {
                    Text(
                        text = data.level.toString(),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 1.dp),
                        color = colorResource(2131100527),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The score and its caption are both end-aligned, so they sit flush against the right
            // padding.
            Column(
                modifier = Modifier
                    .weight(0.42f, true)
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // The score takes the same colour switch as the position, which keeps both texts
                // of the logged user's row matching.
                Text(
                    text = data.score_str ?: "",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.End),
                    color = colorResource(if (isLoggedUser) 2131100503 else 2131100529),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Every row shows the same scoreLabel passed to RankingList, regardless of the
                // entry's own data.
                Text(
                    text = scoreLabel,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.End)
                        .padding(top = 1.dp),
                    color = colorResource(2131100527),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
