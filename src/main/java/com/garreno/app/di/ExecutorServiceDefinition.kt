/*
 * Koin definition function that creates the ExecutorService bound in transferApiModule.
 */
package com.garreno.app.di

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExecutorServiceDefinition : Function2<Scope, ParametersHolder, ExecutorService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ExecutorService {
        // The pool has five threads, and tasks submitted beyond that wait in the queue until a
        // thread is free.
        return Executors.newFixedThreadPool(5)
    }
}
