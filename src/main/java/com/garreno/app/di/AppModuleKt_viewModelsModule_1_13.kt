/*
 * Function object in Koin's definition shape that constructs ProductDetailViewModel from three
 * scope lookups.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.product_detail.ProductDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_13 : Function2<Scope, ParametersHolder, ProductDetailViewModel> {
  /**
   * All three arguments come from the scope by type, not from the passed parameters.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): ProductDetailViewModel =
      ProductDetailViewModel(
          _this.get(),
          _this.get(), _this.get())
}
