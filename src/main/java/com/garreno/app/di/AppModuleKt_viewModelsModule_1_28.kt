/*
 * Turns a scope into a new LiveViewModel for Koin by resolving its single constructor dependency.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.community.live.LiveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_28 : Function2<Scope, ParametersHolder, LiveViewModel> {
  /**
   * Lookup is by the inferred parameter type, unqualified.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): LiveViewModel =
      LiveViewModel(_this.get())
}
