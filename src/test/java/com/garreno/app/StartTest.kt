/*
 * Each test launches the app cold and settles for three seconds so the start can finish. The tests
 * then check the login screen, a successful login into the main shell's home tab, and the login
 * form's two error paths.
 */
package com.garreno.app

import android.view.View
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: MyApplication and the launcher activity, with the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppRun() {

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
        // After a successful login, the login fragment is gone and the bottom navigation selects
        // home.
        assertNull(fragment(activity, LoginFragment::class.java))
        val main = fragment(activity, MainFragment::class.java)!!
        assertEquals(R.id.homeFragment, main.binding.bottomNav.selectedItemId)
        assertTrue(texts.containsAll(listOf("Olá, Ana!", "Início", "Comunidade", "Perfil")))
    }

    @Test
    fun anEmptyEmailOrAWrongPasswordShowsTheAppsMessage() {
        val activity = launch()
        settle(3000)
        // login() returns the form's binding, so the error set for an empty e-mail is read from it
        // directly.
        assertEquals("Informe seu e-mail", login(activity, "", "senha123").emailLayout.error)

        val form = login(activity, "ana@example.com", "errada")
        // A wrong password keeps the login fragment on screen and shows the server's message in
        // the error text.
        assertEquals(View.VISIBLE, form.errorText.visibility)
        assertEquals("E-mail ou senha incorretos.", form.errorText.text.toString())
        assertNotNull(fragment(activity, LoginFragment::class.java))
    }
}
