package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import home.HomeViewModel

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_3 : Function2<Scope, ParametersHolder, HomeViewModel> {
  /**
   * No lookups are made, so a missing definition in the scope cannot stop creation.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): HomeViewModel = HomeViewModel()
}
