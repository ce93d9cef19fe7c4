/*
 * Koin definition function yielding a PasswordRecoveryViewModel from one scope lookup.
 */
package com.garreno.app.di

import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Silences naming lint raised by the underscore-numbered object and parameter names.
 */
@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_15 : Function2<Scope, ParametersHolder, PasswordRecoveryViewModel> {
  override operator fun invoke(_this: Scope, it: ParametersHolder): PasswordRecoveryViewModel =
      PasswordRecoveryViewModel(_this.get())
}
