/*
 * Extracts a lowercase file extension from a string, and makes a fragment's status bar
 * transparent.
 */
package app.textinput

import androidx.fragment.app.Fragment
import java.util.Locale

fun extractExtension(s: String) =
    if (s.indexOf(".") == -1) null
    else {
        // Cuts after the first dot, so "a.b.c" gives "b.c", and "x.JPG%20/y" gives "jpg".
        var ext = s.substring(s.indexOf(".") + 1)
        if (ext.indexOf("%") > -1) {
            ext = ext.substring(0, ext.indexOf("%"))
        }
        if (ext.indexOf("/") > -1) {
            ext = ext.substring(0, ext.indexOf("/"))
        }
        ext.lowercase(Locale.getDefault())
    }

fun Fragment.clearStatusBarColor(): Unit =
    requireActivity().window.run {
        statusBarColor = android.graphics.Color.TRANSPARENT
    }
