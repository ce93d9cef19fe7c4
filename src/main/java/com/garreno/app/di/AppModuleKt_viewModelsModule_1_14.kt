/*
 * Creates a LessonDetailViewModel on each invocation, filling both constructor slots from the
 * supplied scope.
 */
package com.garreno.app.di

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_14 : Function2<Scope, ParametersHolder, LessonDetailViewModel> {
  /**
   * get() throws at creation if either parameter type has no definition.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): LessonDetailViewModel =
      LessonDetailViewModel(
      _this.get(), _this.get()
  )
}
