/*
 * Koin definition function that returns a fresh ExoPlayerService, and serviceModule binds it as a
 * factory, so each injection gets a new one.
 */
package com.garreno.app.di

import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExoPlayerServiceDefinition : Function2<Scope, ParametersHolder, ExoPlayerService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ExoPlayerService {
        return ExoPlayerService()
    }
}
