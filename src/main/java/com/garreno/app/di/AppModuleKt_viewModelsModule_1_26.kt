/*
 * Lets Koin create PostDetailViewModelV2 instances by calling this object with a scope and a
 * parameter holder.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_26 : Function2<Scope, ParametersHolder, PostDetailViewModelV2> {
  /**
   * One dependency, taken from the scope by type.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): PostDetailViewModelV2 =
      PostDetailViewModelV2(_this.get())
}
