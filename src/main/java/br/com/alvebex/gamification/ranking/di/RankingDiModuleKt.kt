/*
 * Declares Koin wiring for the ranking feature: one module provides the repository over Api, the
 * other builds the ViewModel from it, so both modules, plus one declaring Api, must be loaded
 * together.
 */
package br.com.alvebex.gamification.ranking.di

import br.com.alvebex.gamification.ranking.viewmodel.RankingViewModel
import com.garreno.app.api.Api
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.ranking.data.RankingRepository

private val rankingModule =
    module {
        // single keeps one repository instance shared by every ViewModel that resolves it.
        single { RankingRepository(get<Api>()) }
    }

private val rankingViewModelModule =
    module {
        // Resolves the shared repository from rankingModule, so it fails if that module isn't
        // loaded.
        viewModel { RankingViewModel(get<RankingRepository>()) }
    }

/** Módulo DI do ranking (repository). */
fun getRankingModule(): Module = rankingModule

/** Módulo DI com o ViewModel do ranking. */
fun getRankingViewModelModule(): Module = rankingViewModelModule
