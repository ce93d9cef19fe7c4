/*
 * Supplies SettingsViewModel to Koin through the standard two-argument definition signature.
 */
package com.garreno.app.di

import app.settings.links.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_16 : Function2<Scope, ParametersHolder, SettingsViewModel> {
  /**
   * The constructor takes nothing, so neither the scope nor the parameters are consulted.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): SettingsViewModel =
      SettingsViewModel()
}
