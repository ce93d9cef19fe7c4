/*
 * Shows the ranking screen according to RankingViewModel's uiState: a loading view, the ranking
 * content, or a failure toast followed by onFinishListener. The ranking content is a scrollable
 * column with the header, then the podium when the top three form a valid podium, then the full
 * list labelled with the response's scoreLabel. The fetch is started once by the LaunchedEffect at
 * the end.
 */
package br.com.alvebex.gamification.ranking.ui.views

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import br.com.alvebex.gamification.ranking.viewmodel.RankingViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun RankingScreen(
    controller: NavController = rememberNavController(),
    onFinishListener: () -> Unit,
) {
    val context = LocalContext.current
    // koinViewModel returns the same instance across recompositions, so uiState and getResponse
    // stay consistent while the screen is shown.
    val viewModel = koinViewModel<RankingViewModel>()
    val uiState = viewModel.uiState.collectAsState()
    // The branches are checked in order: isLoading wins over the other flags, and if no flag is
    // true nothing is drawn.
    when {
        uiState.value.isLoading -> LoadingView()
        uiState.value.rankingSuccessful -> {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                        .align(Alignment.TopCenter)
                        .verticalScroll(rememberScrollState())
                ) {
                    RankingHeader(
                        response = viewModel.getResponse(),
                        navController = controller,
                        onFinish = onFinishListener
                    )
                    // The podium is drawn only when topThree exists and isValidPodium returns
                    // true; otherwise the list follows the header directly.
                    viewModel.getResponse()?.topThree?.let {
                        if (it.isValidPodium()) {
                            renderPodium(it)
                        }
                    }
                    // The list is drawn only when ranking is non-null, and a missing scoreLabel
                    // becomes an empty string.
                    viewModel.getResponse()?.ranking?.let { ranking ->
                        RankingList(
                            modifier = Modifier
                                .padding(
                                    start = 8.dp,
                                    end = 8.dp,
                                    top = 32.dp,
                                    bottom = 24.dp
                                ),
                            list = ranking,
                            scoreLabel = viewModel.getResponse()?.scoreLabel ?: ""
                        )
                    }
                }
            }
        }

        uiState.value.rankingFailed -> {
            // Keying the effect on Unit shows the toast and calls onFinishListener once when this
            // branch enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                Toast.makeText(context, "Falha ao carregar informações. Tente novamente!", Toast.LENGTH_SHORT)
                    .show()
                onFinishListener()
            }
        }
    }

    // Placed after the when so it runs in every state; the Unit key starts getRanking once when
    // the screen enters composition.
    LaunchedEffect(Unit) { viewModel.getRanking() }
}
