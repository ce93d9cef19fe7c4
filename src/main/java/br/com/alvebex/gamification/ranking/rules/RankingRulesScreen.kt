/*
 * Shows the ranking rules page, choosing among a loading view, the rules content or a failure exit
 * from the flags in the view model's uiState. A one-time effect asks the view model to fetch the
 * rules, and each state change in uiState recomposes the screen into the matching branch. On
 * success a top bar with a back button sits over a scrollable column holding a delay notice and
 * the rules list. On failure a toast is shown and the screen pops itself off the navigation back
 * stack.
 */
package br.com.alvebex.gamification.ranking.rules

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import br.com.alvebex.gamification.R
import br.com.alvebex.gamification.ranking.rules.ui.RankingRulesList
import br.com.alvebex.gamification.ranking.ui.views.LoadingView
import br.com.alvebex.gamification.ranking.viewmodel.RankingViewModel
import org.koin.androidx.compose.getViewModel
import theme.appFontFamily

/**
 * The default controller is a new one remembered for this composition, so callers that want Back
 * and the failure path to leave the screen must pass the controller that hosts it.
 */
@Composable
fun RankingRulesScreen(rankingController: NavController = rememberNavController()) {
    // Koin supplies the RankingViewModel instance that both the state reads and the fetch call
    // below go through.
    val viewModel = getViewModel<RankingViewModel>()
    // Delegated with by, so each new uiState value recomposes this function and re-runs the branch
    // checks.
    val uiState by viewModel.uiState.collectAsState()

    // isLoading is checked first, so it wins even if a success or failure flag is also set; when
    // no flag is true nothing is drawn.
    if (uiState.isLoading) {
        LoadingView()
    } else if (uiState.rankingRulesSuccessful) {
        // The outer top padding of 32.dp shifts the whole scaffold, app bar included, down from
        // the top edge.
        Scaffold(
            modifier = Modifier.padding(top = 32.dp),
            topBar = {
                TopAppBar(
                    title = { RankingRulesTitle() },
                    navigationIcon = {
                        IconButton(
                            onClick = { rankingController.popBackStack() },
                            content = { BackIcon() }
                        )
                    },
                    backgroundColor = colorResource(id = R.color.whiteBG),
                    elevation = 0.dp
                )
            },
            content = { padding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.whiteBG))
                        .padding(padding)
                ) {
                    // wrapContentHeight with TopCenter alignment keeps short content at the top of
                    // the box, while verticalScroll lets longer rule lists scroll.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.TopCenter)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // The notice row places the info icon and the delay text side by side,
                        // inset 20.dp from the sides and top.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                        ) {
                            // wrapContentSize draws the icon at its intrinsic size, and
                            // Alignment.Top pins it beside the first line when the text wraps to
                            // two.
                            Image(
                                painter = painterResource(id = R.drawable.ic_info),
                                contentDescription = null,
                                modifier = Modifier
                                    .wrapContentSize()
                                    .align(Alignment.Top),
                                contentScale = ContentScale.FillBounds
                            )

                            // maxLines = 2 with ellipsis cuts longer text; turning off font
                            // padding lets the first line's top match the icon's top.
                            Text(
                                text = "Os dados do ranking podem demorar at\u00e9 6 horas para serem atualizados.",
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(start = 10.dp),
                                color = colorResource(id = R.color.tooltipBG),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = appFontFamily,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = TextStyle(
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        }
                        // getRules() is called again on every recomposition of this branch.
                        RankingRulesList(
                            rules = viewModel.getRules(),
                            modifier = Modifier.padding(
                                start = 8.dp,
                                top = 40.dp,
                                end = 8.dp,
                                bottom = 72.dp
                            )
                        )
                    }
                }
            }
        )
    } else if (uiState.rankingRulesFailed) {
        // The context is read here because CompositionLocal values can only be read during
        // composition, not inside the coroutine below.
        val context = LocalContext.current
        // Keyed on Unit, this runs once each time the failed branch enters composition, not on
        // every recomposition.
        LaunchedEffect(key1 = Unit) {
            Toast.makeText(
                context,
                "Falha ao carregar informa\u00e7\u00f5es. Tente novamente!",
                Toast.LENGTH_SHORT
            )
                .show()
            // Popping right after the toast leaves the screen, and the toast stays visible because
            // it is not tied to this composable.
            rankingController.popBackStack()
        }
    }

    // Placed outside the branches, so it stays in composition whatever the state and starts the
    // rules request only once per entry into composition.
    LaunchedEffect(key1 = Unit) {
        viewModel.getRankingRules()
    }
}
