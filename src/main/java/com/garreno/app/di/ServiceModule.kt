/*
 * Koin module that binds both services as factories, so each injection of DownloadFileService or
 * ExoPlayerService builds a new instance.
 */
package com.garreno.app.di

import com.garreno.app.di.download.DownloadFileService
import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerService
import org.koin.dsl.module

private val serviceModule = module {
    factory<DownloadFileService>(definition = DownloadFileServiceDefinition)
    factory<ExoPlayerService>(definition = ExoPlayerServiceDefinition)
}

fun getServiceModule() = serviceModule
