/*
 * Resolves a ViewModel through a ViewModelProvider backed by a Koin factory, so an instance
 * already in the store is reused and a new one is created from the given Koin scope.
 * createViewModelForScope is the shortcut with no key, qualifier or parameters.
 */
package ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Look up an existing instance or create a ViewModel with Koin
 * @see [org.koin.androidx.viewmodel.factory.KoinViewModelFactory]
 */
fun <T : ViewModel> createViewModel(
    clazz: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String?,
    extras: CreationExtras,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: (() -> ParametersHolder)? = null): T {
    val viewModelClazz = clazz.java

    val factory = KoinViewModelFactory(clazz, scope, qualifier, parameters);

    val provider = ViewModelProvider(viewModelStore, factory, extras)

    // The qualifier's value takes precedence over key as the store key. With neither, the
    // provider's default class-based key applies, so each class keeps one instance per store.
    return if (qualifier != null) provider[qualifier.value, viewModelClazz] else if (key != null) provider[key, viewModelClazz] else provider[viewModelClazz]
}

fun <T : ViewModel> createViewModelForScope(
    clazz: KClass<T>,
    viewModelStore: ViewModelStore,
    extras: CreationExtras,
    scope: Scope
) = createViewModel(clazz, viewModelStore, null, extras, null, scope, null)
