/*
 * Koin definition that constructs a QuizViewModel from two dependencies looked up in the given
 * scope.
 */
package com.garreno.app.di

import com.garreno.app.ui.lesson.quiz.QuizViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_27 : Function2<Scope, ParametersHolder, QuizViewModel> {
  /**
   * Parameters passed at injection time are not forwarded to the constructor.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): QuizViewModel = QuizViewModel(
      _this.get(),
      _this.get()
  )
}
