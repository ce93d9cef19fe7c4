package com.garreno.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An app run driven as its user drives it: by the texts on the screen, in views and in Compose. */
abstract class UserRun : AppRun() {

    /** The shown view that reads [text], in the activity or in the dialog on top. */
    protected fun find(activity: Activity, text: String): View? {
        fun scan(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v !is EditText && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) scan(v.getChildAt(i))?.let { return it }
            return null
        }
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::scan)
            ?: scan(activity.window.decorView)
    }

    /** Taps [text] where a finger would: the nearest view around it that takes a tap. */
    protected fun tap(activity: Activity, text: String, millis: Long = 2500) {
        var v: View? = find(activity, text) ?: throw AssertionError("no \"$text\" in ${shown(activity)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        settle(millis)
    }

    /** The texts of the activity and of the dialog on top. */
    protected fun shown(activity: Activity): List<String> =
        texts(activity.window.decorView) + (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.window?.decorView?.let { texts(it) } ?: emptyList())

    protected fun assertShows(activity: Activity, vararg texts: String) =
        shown(activity).let { org.junit.Assert.assertTrue("$it", it.containsAll(texts.toList())) }

    protected fun menu(activity: Activity, itemId: Int, millis: Long = 2500) {
        shadowOf(activity).clickMenuItem(itemId)
        settle(millis)
    }

    /** Waits, up to [millis], until [text] shows: a message that stays only a moment. */
    protected fun waitFor(activity: Activity, text: String, millis: Long = 10000): Boolean {
        val end = System.currentTimeMillis() + millis
        while (text !in shown(activity)) if (System.currentTimeMillis() < end) settle(1) else return false
        return true
    }

    /** The activity the app asked Android to start last. */
    protected fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).let { app ->
        generateSequence { app.nextStartedActivity }.lastOrNull()
    }

    /** The semantics nodes of a Compose screen. */
    protected fun nodes(activity: Activity): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v)
            else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    protected fun composeTexts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    protected fun composeTap(activity: Activity, text: String, millis: Long = 3000) {
        nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle(millis)
    }

    /** A call to the stand-in's API as [email] (logged in over HTTP) or as nobody. */
    protected fun api(method: String, path: String, body: String? = null, email: String? = null, password: String = "senha123"): JsonElement {
        fun send(method: String, path: String, body: String?, token: String?): JsonElement {
            val request = Request.Builder().url(server.baseUrl() + "api/v1/" + path)
                .method(method, body?.toRequestBody())
                .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
            return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()) }
        }
        val token = email?.let { send("POST", "app/login", """{"email":"$it","password":"$password"}""", null) }
        return send(method, path, body, token?.asJsonObject?.get("api_token")?.asString)
    }

    /** A new account on the stand-in (terms accepted, e-mail not confirmed), as the sign-up form sends it. */
    protected fun newUser(email: String, name: String = "Teste") =
        api("POST", "app/user", """{"name":"$name","email":"$email","password":"senha123","terms_accepted":true}""")
}
