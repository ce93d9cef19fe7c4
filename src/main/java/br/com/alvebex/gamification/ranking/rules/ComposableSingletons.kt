package br.com.alvebex.gamification.ranking.rules

import br.com.alvebex.gamification.R

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import fonts.RankingFonts

/** Single instances of the composable lambdas of the ranking rules screen. */
object `ComposableSingletons$RankingRulesScreenKt` {

    /** Title text of the ranking rules screen. */
    val rulesTitle: ComposableLambdaImpl = composableLambdaInstance(
        902869908,
        false,
        @Composable {
            // maxLines = 1 cuts longer titles to one line. The color is read from resources during
            // composition, so it follows resource qualifiers such as night mode.
            Text(
                text = "Regras pro ranking",
                color = colorResource(R.color.content_high),
                fontSize = 18.sp,
                fontWeight = androidx.compose.ui.text.font.h_2.a(),
                fontFamily = RankingFonts.fontFamily(),
                maxLines = 1
            )
        }
    )

    /** Rules icon of the ranking rules screen. */
    val rulesIcon: ComposableLambdaImpl = composableLambdaInstance(
        20213554,
        false,
        @Composable {
            // A null contentDescription makes accessibility services skip the icon as decorative.
            Icon(
                painter = painterResource(R.drawable.rules_regrinhas),
                contentDescription = null
            )
        }
    )

    /**
     * The numeric first argument of each composableLambdaInstance keys that lambda, so each value
     * here must stay distinct.
     */
    init {
        // Whole rules screen; the instance is created but not kept.
        composableLambdaInstance(-229665832, false, @Composable { RankingRulesScreen() })
    }
}
