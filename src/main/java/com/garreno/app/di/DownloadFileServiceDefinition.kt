/*
 * Koin definition function that builds a new DownloadFileService with no arguments and ignores
 * both the scope and the parameters.
 */
package com.garreno.app.di

import com.garreno.app.di.download.DownloadFileService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadFileServiceDefinition : Function2<Scope, ParametersHolder, DownloadFileService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DownloadFileService {
        return DownloadFileService()
    }
}
