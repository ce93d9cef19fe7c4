/*
 * Koin factory returning a PlayerViewModel; the view model needs nothing from the dependency
 * graph.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.product_detail.web_videoplayer.PlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Suppresses naming and visibility lint for the underscored identifiers.
 */
@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_22 : Function2<Scope, ParametersHolder, PlayerViewModel> {
  override operator fun invoke(_this: Scope, it: ParametersHolder): PlayerViewModel =
      PlayerViewModel()
}
