/*
 * Builds a DownloadsByProductViewModel per Koin call from one scope-resolved dependency.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_24 : Function2<Scope, ParametersHolder, DownloadsByProductViewModel> {
  /**
   * Creation fails if the needed type cannot be resolved from the scope.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): DownloadsByProductViewModel =
      DownloadsByProductViewModel(_this.get())
}
