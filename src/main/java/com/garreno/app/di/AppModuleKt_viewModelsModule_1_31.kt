/*
 * Koin factory object creating a RatingDialogViewModel from one dependency resolved out of the
 * calling scope.
 */
package com.garreno.app.di

import com.garreno.app.ui.dialogs.RatingDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_31 : Function2<Scope, ParametersHolder, RatingDialogViewModel> {
  /**
   * Each invoke yields a distinct instance with that resolved dependency.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): RatingDialogViewModel =
      RatingDialogViewModel(_this.get())
}
