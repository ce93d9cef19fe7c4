/*
 * Renders a vertical list of ranking rules, one row per RankingRule, with the rule name on the
 * left and its score above a smaller score label on the right. RankingRulesList is the public
 * entry point: it takes the optional list and hands each rule to the private RankingRuleListItem,
 * which builds one row followed by a divider. Missing text fields are shown as empty strings, so a
 * rule with null values still takes up a row.
 */
package br.com.alvebex.gamification.ranking.rules.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.alvebex.gamification.R
import com.garreno.app.domain.ranking.model.RankingRule
import theme.appFontFamily

/**
 * Builds one rule row: 20dp side padding and 16dp vertical padding around the content, then a
 * divider.
 */
@Composable
private fun RankingRuleListItem(rule: RankingRule) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .wrapContentHeight(),
        ) {
            // The weights split the width left over after the 8dp spacer. For example, a 300dp row
            // leaves 292dp, so the name gets about 169dp (0.58) and the score column about 123dp
            // (0.42).
            Column(
                modifier = Modifier
                    .weight(.58f, fill = true)
                    .align(Alignment.CenterVertically),
            ) {
                // The name may wrap to two lines before it is ellipsized. Turning off
                // includeFontPadding removes the extra padding the platform adds around the font,
                // so the name lines up more tightly with the score column.
                Text(
                    text = rule.name ?: "",
                    modifier = Modifier.wrapContentWidth(),
                    color = colorResource(id = R.color.gh_blue_maromba),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            Column(
                modifier = Modifier
                    .weight(.42f, fill = true)
                    .align(Alignment.CenterVertically)
            ) {
                // The score is kept to a single line and pushed to the end of its column, so it
                // lines up on the right edge.
                Text(
                    text = rule.score ?: "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.End),
                    color = colorResource(id = R.color.gh_blue_maromba),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The score label sits 1dp under the score, in a smaller gray style.
                Text(
                    text = rule.scoreLabel ?: "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.End)
                        .padding(top = 1.dp),
                    color = colorResource(id = R.color.gh_gray_maromba),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

            }

        }

        // Every item draws its own divider, including the last one.
        Divider(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.gh_rules_div)),
        )
    }
}

@Composable
fun RankingRulesList(modifier: Modifier, rules: List<RankingRule>? = null) {
    // A null list draws nothing at all. An empty list still draws an empty Column that uses the
    // caller's modifier.
    rules?.let {
        // The 10dp gaps between items are added on top of the padding inside each row.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            it.forEach { rule ->
                RankingRuleListItem(rule = rule)
            }
        }
    }
}
