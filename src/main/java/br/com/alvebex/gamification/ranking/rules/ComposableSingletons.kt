package br.com.alvebex.gamification.ranking.rules

import br.com.alvebex.gamification.R

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.appFontFamily

// The composable pieces of the ranking rules screen's top bar.

/** Title text of the ranking rules screen. */
@Composable
fun RankingRulesTitle() {
    // maxLines = 1 cuts longer titles to one line. The color is read from resources during
    // composition, so it follows resource qualifiers such as night mode.
    Text(
        text = "Regras pro ranking",
        color = colorResource(R.color.content_high),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        maxLines = 1
    )
}

/** Rules icon of the ranking rules screen, shown as its back button. */
@Composable
fun BackIcon() {
    // A null contentDescription makes accessibility services skip the icon as decorative.
    Icon(
        painter = painterResource(R.drawable.rules_regrinhas),
        contentDescription = null
    )
}
