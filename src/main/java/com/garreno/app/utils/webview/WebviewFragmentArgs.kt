/*
 * Holds the web view screen's navigation arguments, url and isHtmlLesson, and rebuilds them from a
 * Bundle, checking each one as it needs.
 */
package com.garreno.app.utils.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebviewFragmentArgs(
    val url: String,
    val isHtmlLesson: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebviewFragmentArgs {
            bundle.classLoader = WebviewFragmentArgs::class.java.classLoader
            // url is required: a missing key and a stored null both throw
            // IllegalArgumentException, so a built instance always has a non-null url.
            val __url: String?
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            } else {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            }
            // A missing isHtmlLesson key defaults to false, which makes navigateBack pop back to
            // HomeNavigation.
            val __isHtmlLesson: Boolean = if (bundle.containsKey("isHtmlLesson")) {
                bundle.getBoolean("isHtmlLesson")
            } else {
                false
            }
            return WebviewFragmentArgs(__url, __isHtmlLesson)
        }
    }
}
