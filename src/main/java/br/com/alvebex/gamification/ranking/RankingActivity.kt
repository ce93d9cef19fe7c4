package br.com.alvebex.gamification.ranking

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import br.com.alvebex.gamification.ranking.di.getRankingModule
import br.com.alvebex.gamification.ranking.di.getRankingViewModelModule
import br.com.alvebex.gamification.ranking.rules.RankingRulesScreen
import br.com.alvebex.gamification.ranking.ui.theme.ApplyAppTheme
import br.com.alvebex.gamification.ranking.ui.views.RankingScreen
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.core.context.GlobalContext

/**
 * The ranking module's host, as StoriesActivity is the stories module's: it loads the module's Koin
 * modules and shows the ranking; its "Regras" opens the "rules" route, and closing the ranking
 * finishes the activity.
 */
class RankingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalContext.loadKoinModules(listOf(getRankingModule(), getRankingViewModelModule()))
        setContent {
            KoinAndroidContext {
                ApplyAppTheme {
                    val controller = rememberNavController()
                    NavHost(controller, startDestination = "ranking") {
                        composable("ranking") { RankingScreen(controller) { finish() } }
                        composable("rules") { RankingRulesScreen(controller) }
                    }
                }
            }
        }
    }
}
