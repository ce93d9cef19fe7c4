package com.garreno.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garreno.app.databinding.LoginFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.main.MainFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream

/** The start: MyApplication and the launcher activity, with the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("garreno.api.url", server.baseUrl() + "api/v1/")
            System.setProperty("garreno.transfer.url", server.baseUrl() + "api/v1/")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    // Each test's application starts Koin again.
    @After
    fun stopKoinOfThisRun() = stopKoin()

    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (!view.isShown) return out
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun shot(activity: MainActivity, name: String) {
        val v = activity.window.decorView
        val b = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("target").mkdirs()
        FileOutputStream("target/$name.png").use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun <T> fragment(activity: MainActivity, type: Class<T>): T? {
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance(type).firstOrNull()
    }

    private fun login(activity: MainActivity, email: String, password: String): LoginFragmentBinding {
        val login = fragment(activity, LoginFragment::class.java)!!.binding
        login.emailEdt.setText(email)
        login.password.setText(password)
        login.submitButton.performClick()
        settle(3000)
        return login
    }

    private fun screen(activity: MainActivity, name: String): List<String> {
        val texts = texts(activity.window.decorView)
        println("Screen $name: $texts")
        shot(activity, name)
        return texts
    }

    /** The start command: the launcher's activity reaches the login screen, shown and saved as target/start.png. */
    @Test
    fun startsFromTheLauncherToTheLogin() {
        val activity = launch()
        settle(3000)
        val texts = screen(activity, "start")
        assertNotNull(fragment(activity, LoginFragment::class.java))
        assertTrue(texts.containsAll(listOf("Entrar", "Criar conta")))
    }

    @Test
    fun loggingInWithASeededUserReachesTheMainShellsFirstTab() {
        val activity = launch()
        settle(3000)
        login(activity, "ana@example.com", "senha123")
        val texts = screen(activity, "main")
        assertNull(fragment(activity, LoginFragment::class.java))
        val main = fragment(activity, MainFragment::class.java)!!
        assertEquals(R.id.homeFragment, main.binding.bottomNav.selectedItemId)
        assertTrue(texts.containsAll(listOf("Olá, Ana!", "Início", "Comunidade", "Perfil")))
    }

    @Test
    fun anEmptyEmailOrAWrongPasswordShowsTheAppsMessage() {
        val activity = launch()
        settle(3000)
        assertEquals("Informe seu e-mail", login(activity, "", "senha123").emailLayout.error)

        val form = login(activity, "ana@example.com", "errada")
        assertEquals(View.VISIBLE, form.errorText.visibility)
        assertEquals("E-mail ou senha incorretos.", form.errorText.text.toString())
        assertNotNull(fragment(activity, LoginFragment::class.java))
    }
}
