/*
 * Provides SearchViewModel to Koin as a (Scope, ParametersHolder) function that fills two
 * constructor parameters from the scope.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_30 : Function2<Scope, ParametersHolder, SearchViewModel> {
  /**
   * Both values come from typed lookups only.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): SearchViewModel =
      SearchViewModel(
          _this.get(), _this.get())
}
