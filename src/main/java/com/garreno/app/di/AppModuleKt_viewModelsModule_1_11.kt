/*
 * Builds a TermsViewModel for Koin, taking its one constructor argument from the calling scope.
 */
package com.garreno.app.di

import com.garreno.app.ui.terms.TermsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_11 : Function2<Scope, ParametersHolder, TermsViewModel> {
  /**
   * get() infers the wanted type from the constructor parameter.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): TermsViewModel = TermsViewModel(
    _this.get()
  )
}
