/*
 * Builds a PDFReaderViewModel for Koin, resolving its two dependencies from the scope passed in.
 */
package com.garreno.app.di

import com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "unused")
object AppModuleKt_viewModelsModule_1_17 : Function2<Scope, ParametersHolder, PDFReaderViewModel> {
  /**
   * Each get() targets the type of the parameter it fills.
   */
  override operator fun invoke(_this: Scope, it: ParametersHolder): PDFReaderViewModel =
      PDFReaderViewModel(_this.get(),
      _this.get()
  )
}
