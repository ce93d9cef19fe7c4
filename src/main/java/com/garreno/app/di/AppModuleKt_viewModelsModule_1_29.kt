/*
 * Builds a GetLessonViewModel for Koin, resolving each of its three constructor arguments from the
 * scope.
 */
package com.garreno.app.di

import com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_29 : Function2<Scope, ParametersHolder, GetLessonViewModel> {
  /**
   * A missing definition for any of the three types aborts creation.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): GetLessonViewModel =
      GetLessonViewModel(_this.get(),
      _this.get(), _this.get())
}
