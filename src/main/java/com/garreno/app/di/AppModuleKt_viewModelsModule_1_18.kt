/*
 * Kotlin object acting as a Koin factory lambda that returns a new ChangePasswordViewModel per
 * call.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.change_password.ChangePasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_18 : Function2<Scope, ParametersHolder, ChangePasswordViewModel> {
  /**
   * Its single dependency is resolved by type from the scope.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): ChangePasswordViewModel =
      ChangePasswordViewModel(_this.get())
}
