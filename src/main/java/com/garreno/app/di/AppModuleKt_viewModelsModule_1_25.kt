/*
 * Koin definition object that constructs an EmailConfirmationViewModel, supplying its only
 * constructor argument by a typed scope lookup.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_25 : Function2<Scope, ParametersHolder, EmailConfirmationViewModel> {
  /**
   * The lookup is inferred from the constructor's parameter type.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): EmailConfirmationViewModel =
      EmailConfirmationViewModel(_this.get())
}
