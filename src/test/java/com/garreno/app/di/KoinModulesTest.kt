package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * Every definition of the modules that MyApplication loads resolves, with what the other modules give it
 * (and the SavedStateHandle that a screen's ViewModelStoreOwner hands its view models).
 */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun everyDefinitionOfTheApplicationsModulesResolves() {
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue(definitions.size > 40)
        val failures = definitions.mapNotNull { definition ->
            runCatching { assertNotNull(koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(SavedStateHandle()) }) }
                .exceptionOrNull()?.let { "${definition.primaryType.simpleName}: $it" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
