/*
 * Wires EditProfileViewModel into Koin as a function object that resolves all three constructor
 * dependencies from the scope.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.edit_profile.EditProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_20 : Function2<Scope, ParametersHolder, EditProfileViewModel> {
  /**
   * A new instance is returned on every invoke.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): EditProfileViewModel =
      EditProfileViewModel(
      _this.get(),
      _this.get(),
      _this.get()
  )
}
