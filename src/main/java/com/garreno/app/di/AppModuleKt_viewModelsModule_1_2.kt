/*
 * Koin definition that builds a PSPDFViewModel, drawing both of its constructor arguments from the
 * scope.
 */
package com.garreno.app.di

import com.garreno.app.ui.pspdf.PSPDFViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_2 : Function2<Scope, ParametersHolder, PSPDFViewModel> {
  /**
   * Neither argument is taken from the ParametersHolder.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): PSPDFViewModel = PSPDFViewModel(
    _this.get(),
    _this.get()
  )
}
