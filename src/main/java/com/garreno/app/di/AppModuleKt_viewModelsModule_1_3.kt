package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.garreno.app.ui.main.home.HomeViewModel

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_3 : Function2<Scope, ParametersHolder, HomeViewModel> {
  /**
   * Both arguments are looked up by type: the repository and the owner's SavedStateHandle.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): HomeViewModel = HomeViewModel(_this.get(), _this.get())
}
