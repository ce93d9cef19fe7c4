/*
 * Describes the move from the lesson detail screen to the web view screen, passing the URL and an
 * HTML-lesson flag that defaults to true.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import com.garreno.app.R
import androidx.navigation.NavDirections

data class ActionLessonDetailFragmentToWebviewFragment(
  val url: String,
  val isHtmlLesson: Boolean = true
) : NavDirections {
  override val actionId: Int = R.id.action_lessonDetailFragment_to_webviewFragment

  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("url", this.url)
    result.putBoolean("isHtmlLesson", this.isHtmlLesson)
    return result
  }
}
