/*
 * Koin definition function that builds PdfDownloader from two scope-resolved dependencies.
 * repositoriesModule binds it as a single, so one instance is shared.
 */
package com.garreno.app.di

import com.garreno.app.utils.download.PdfDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PdfDownloaderDefinition : Function2<Scope, ParametersHolder, PdfDownloader> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PdfDownloader {
        return PdfDownloader(
            scope.get(),
            scope.get()
        )
    }
}
