/*
 * Koin factory producing a fresh CastTVViewModel whose two constructor arguments come from the
 * given scope.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.cast_tv.CastTVViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_12 : Function2<Scope, ParametersHolder, CastTVViewModel> {
  /**
   * Each get() resolves by its parameter's type, left to right.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): CastTVViewModel =
      CastTVViewModel(_this.get(), _this.get())
}
