/*
 * Navigation directions from the get-lesson screen to the webview screen, passing the url and the
 * isHtmlLesson flag under matching keys.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

data class WebviewAction(
    private val url: String,
    private val isHtmlLesson: Boolean
) : NavDirections {
    override val actionId: Int =
        R.id.action_getLessonFragment_to_webviewFragment

    override val arguments: Bundle
        get() {
            // Each read of arguments builds a new Bundle.
            val result = Bundle()
            result.putString("url", url)
            result.putBoolean("isHtmlLesson", isHtmlLesson)
            return result
        }

    override fun toString(): String =
        "ActionGetLessonFragmentToWebviewFragment(url=" + url + ", isHtmlLesson=" + isHtmlLesson + ")"
}
