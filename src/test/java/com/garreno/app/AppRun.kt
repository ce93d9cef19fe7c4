package com.garreno.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.garreno.app.databinding.LoginFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.repository.local.MyDatabase
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream

/**
 * A run of the app as its user starts it: MyApplication and the manifest's launcher activity under Robolectric,
 * with the server stand-in from stubs/ on 127.0.0.1 and the app's base URLs pointed at it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppRun {

    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("garreno.api.url", server.baseUrl() + "api/v1/")
            System.setProperty("garreno.transfer.url", server.baseUrl() + "api/v1/")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    // Each test's application starts Koin again. Its screens are closed first, while Koin still serves them, so they
    // let go of what they bound within their own test: an unbind that a player's thread asked for later would
    // otherwise run in the next test, whose device never bound it.
    @After
    fun closeTheAppAndStopKoin() {
        launched?.pause()?.stop()?.destroy()
        settle(500)
        stopKoin()
    }

    // FileProvider keeps the roots it resolved for an authority in a static map, and each test's device has
    // directories of its own.
    @After
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    // The database is one instance for the whole run: a test's downloads go with it.
    @After
    fun forgetDownloads() = Thread { MyDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }.run { start(); join() }

    /** The activity that [launch] started last, to be closed as the user closes the app. */
    protected var launched: ActivityController<MainActivity>? = null

    protected fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched = it }.get()
    }

    protected fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    protected fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (!view.isShown) return out
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    protected fun shot(activity: MainActivity, name: String) {
        val v = activity.window.decorView
        val b = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("target").mkdirs()
        FileOutputStream("target/$name.png").use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    protected fun <T> fragment(activity: androidx.fragment.app.FragmentActivity, type: Class<T>): T? {
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance(type).firstOrNull()
    }

    protected fun login(activity: MainActivity, email: String, password: String): LoginFragmentBinding {
        val login = fragment(activity, LoginFragment::class.java)!!.binding
        login.emailEdt.setText(email)
        login.password.setText(password)
        login.submitButton.performClick()
        settle(3000)
        return login
    }

    protected fun screen(activity: MainActivity, name: String): List<String> {
        val texts = texts(activity.window.decorView)
        println("Screen $name: $texts")
        shot(activity, name)
        return texts
    }

    /** The main shell's bottom-navigation tab [index], opened. */
    protected fun tab(activity: MainActivity, index: Int, millis: Long = 2500) {
        fragment(activity, MainFragment::class.java)!!.selectTab(index)
        settle(millis)
    }

    /** From the launcher through the login form to the main shell, as [email]. */
    protected fun launchLoggedIn(email: String = "ana@example.com", password: String = "senha123"): MainActivity {
        val activity = launch()
        settle(3000)
        login(activity, email, password)
        return activity
    }
}
