/*
 * Koin-shaped factory that creates a SplashViewModel with no injected dependencies.
 */
package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.garreno.app.ui.splash.SplashViewModel

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_23 : Function2<Scope, ParametersHolder, SplashViewModel> {
  /**
   * Both arguments are ignored because the constructor is empty.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): SplashViewModel =
      SplashViewModel()
}
