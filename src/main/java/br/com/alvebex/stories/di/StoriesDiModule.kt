/*
 * Declares two Koin modules and exposes them through getter functions: one registers a single
 * shared StoryRemoteSource built from the Api found in the graph, the other a StoriesViewModel
 * whose argument Koin resolves.
 */
package br.com.alvebex.stories.di

import br.com.alvebex.stories.viewmodel.StoriesViewModel
import com.garreno.app.api.Api
import app.story.StoryRemoteSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val storiesModule: Module = module {
    single { StoryRemoteSource(get<Api>()) }
}

private val storiesViewModelModule: Module = module {
    viewModel { StoriesViewModel(get()) }
}

fun getStoriesModule() = storiesModule

fun getStoriesViewModelModule() = storiesViewModelModule
