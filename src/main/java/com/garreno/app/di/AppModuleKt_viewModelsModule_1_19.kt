/*
 * Produces an AccountViewModel for Koin from two dependencies resolved in the calling scope.
 */
package com.garreno.app.di

import account.AccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_19 : Function2<Scope, ParametersHolder, AccountViewModel> {
  /**
   * Unqualified get() picks each type's default definition.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): AccountViewModel =
      AccountViewModel(
      _this.get(), _this.get())
}
