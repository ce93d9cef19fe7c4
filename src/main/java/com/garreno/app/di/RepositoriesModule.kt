/*
 * Groups the repository and PdfDownloader bindings into one Koin module, exposed through
 * getRepositoriesModule.
 */
package com.garreno.app.di

import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.SearchRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.utils.download.PdfDownloader
import org.koin.dsl.module

/**
 * Every binding is a single, so each type gets one shared instance per Koin application, built by
 * its definition object on first request.
 */
private val repositoriesModule = module {
    single<CommunityRepository>(definition = CommunityRepositoryDefinition)
    single<FilesRepository>(definition = FilesRepositoryDefinition)
    single<ProductsRepository>(definition = ProductsRepositoryDefinition)
    single<UserRepository>(definition = UserRepositoryDefinition)
    single<SearchRepository>(definition = SearchRepositoryDefinition)
    single<PdfDownloader>(definition = PdfDownloaderDefinition)
}

/**
 * Returns the same module object on each call, and the modules supplying the repositories'
 * dependencies must be loaded alongside it.
 */
fun getRepositoriesModule() = repositoriesModule
