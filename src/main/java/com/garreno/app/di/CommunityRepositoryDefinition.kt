package com.garreno.app.di

import com.garreno.app.api.Api
import com.garreno.app.repository.CommunityRepository

import org.koin.dsl.module

val repositoriesModule = module {
    // One shared repository for the app; an Api definition must be loaded from another module.
    single { CommunityRepository(get<Api>()) }
}
