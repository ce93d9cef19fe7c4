/*
 * Gives Koin a factory for OnboardingViewModel matching its (Scope, ParametersHolder) -> T
 * definition type.
 */
package com.garreno.app.di

import onboarding.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_21 : Function2<Scope, ParametersHolder, OnboardingViewModel> {
  /**
   * No-argument constructor, so the scope is never queried.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): OnboardingViewModel =
      OnboardingViewModel()
}
