package com.garreno.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.ui.MainActivity
import com.google.gson.JsonElement
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What the community and stories job tests share: the community tab, taps on what a screen shows, and the stand-in's state. */
abstract class CommunityRun : UserRun() {

    /** The stand-in's answer to [method] [path] (under api/v1/) as the logged-in [email]. */
    protected fun standIn(path: String, email: String = "carla@example.com", password: String = "admin789", method: String = "GET") =
        api(method, path, null, email, password)

    protected operator fun JsonElement.get(key: String): JsonElement = asJsonObject[key]

    protected fun communityTab(email: String = "ana@example.com", password: String = "senha123"): MainActivity {
        val activity = launchLoggedIn(email, password)
        tab(activity, 1)
        return activity
    }

    /** The first shown view under [root] that passes [test], depth first. */
    protected fun find(root: View, test: (View) -> Boolean): View? {
        if (!root.isShown) return null
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    protected fun text(root: View, text: String): View =
        find(root) { it is TextView && it.text.toString() == text }.also { assertNotNull("no \"$text\" in ${texts(root)}", it) }!!

    /** Taps [view], or the nearest ancestor that takes taps, then lets the app answer. */
    protected fun tap(view: View, millis: Long = 2000) {
        var v = view
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        settle(millis)
    }

    /** The row of a list (its direct child) that shows [text], scrolled into view. */
    protected fun row(list: RecyclerView, text: String): View {
        for (i in 0 until list.adapter!!.itemCount) {
            if (find(list) { it is TextView && it.text.toString() == text } != null) break
            list.scrollToPosition(i)
            settle(100)
        }
        var v = text(list, text)
        while (v.parent !== list) v = v.parent as View
        return v
    }

    /** Answers the gallery or file chooser that [activity] opened with the stand-in's [media] file, as the app's own provider serves it. */
    protected fun pickImage(activity: Activity, media: String = "image.png") {
        val file = File(activity.cacheDir, "picked-$media")
        File("stubs/data/media/$media").copyTo(file, overwrite = true)
        val uri = FileProvider.getUriForFile(activity, "com.garreno.app.fileprovider", file)
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle(3000)
    }
}
