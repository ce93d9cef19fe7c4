/*
 * Robolectric tests that drive the app the way its user does, by tapping visible texts and filling
 * forms, against the stub server. They check both the screens and, through api() and
 * server.requests, what reached the server. Each test launches its own activity, and the sign-up
 * tests share signUpWithPicture to get as far as the chosen picture.
 */
package com.garreno.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The account jobs from the launcher: sign-up, password recovery, terms, e-mail confirmation, logout. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest : UserRun() {

    /** Opens the sign-up form and picks [media] from the gallery as the profile picture. */
    private fun signUpWithPicture(media: String): MainActivity {
        val activity = launch()
        settle(3000)
        tap(activity, "Criar conta")
        fragment(activity, RegisterFragment::class.java)!!.binding.avatarImage.performClick()
        settle(1500)
        tap(activity, "Escolher entre suas fotos")
        // A content uri the test answers itself: the stream registered below is what the app reads
        // for it.
        val picture = Uri.parse("content://media/external/images/1")
        // The bytes are registered before the result is delivered, so the app can open the uri as
        // soon as it receives it.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerInputStream(picture, File("stubs/data/media/$media").inputStream().readBytes().inputStream())
        // The intent the app started after "Escolher entre suas fotos" must be a GET_CONTENT pick;
        // it is answered with RESULT_OK and the uri.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        return activity
    }

    @Test
    fun signingUpWithAPictureUploadsItFirstAndOpensTheMainShell() {
        val activity = signUpWithPicture("image.png")
        settle(3000)
        val form = fragment(activity, RegisterFragment::class.java)!!.binding
        form.nameInput.setText("Davi Rocha")
        form.emailInput.setText("davi@example.com")
        form.passwordInput.setText("senha123")
        form.phoneInput.setText("11955554444")
        form.rememberCheckBox.isChecked = true
        tap(activity, "Cadastrar", 4000)

        assertNotNull(fragment(activity, MainFragment::class.java))
        // The server side confirms the sign-up: the name is stored, and the image URL lies under
        // the server's uploads/, so the picture reached the server.
        val user = api("GET", "app/user", email = "davi@example.com").asJsonObject
        assertEquals("Davi Rocha", user["name"].asString)
        assertTrue(user["image"].asString, user["image"].asString.startsWith(server.baseUrl() + "uploads/"))
    }

    @Test
    fun aPictureThatCannotBeDecodedIsRefusedWithAMessage() {
        // A PDF's bytes handed back as the picture cannot be decoded.
        val activity = signUpWithPicture("sample.pdf")
        assertTrue(waitFor(activity, "Não é possível utilizar esta imagem."))
        // The refusal leaves the user on the sign-up form.
        assertNotNull(fragment(activity, RegisterFragment::class.java))
    }

    @Test
    fun passwordRecoveryFromTheLoginErrorSendsTheEmailAndPhone() {
        val activity = launch()
        settle(3000)
        // The login error's own text is the tap target that leads into password recovery.
        tap(activity, login(activity, "ana@example.com", "errada").errorText.text.toString())
        val email = fragment(activity, PasswordRecoveryEmailFragment::class.java)!!.binding
        // A malformed address first: the field shows the validation error and the flow stays on
        // the e-mail step.
        email.emailEdt.setText("ana@")
        tap(activity, "Continuar")
        assertEquals("Informe um e-mail válido", email.emailLayout.error)
        email.emailEdt.setText("ana@example.com")
        tap(activity, "Continuar")

        // The second step is reached only after the valid address; the phone is typed there.
        fragment(activity, PasswordRecoveryInfosFragment::class.java)!!.binding.phoneEdt.setText("11987654321")
        tap(activity, "Enviar", 3000)
        assertShows(activity, "Enviamos as instruções para ana@example.com.", "Dados enviados com sucesso")
    }

    @Test
    fun aUserWhoHasNotAcceptedTheTermsAcceptsThemFirst() {
        val activity = launchLoggedIn("bruno@example.com", "senha456")
        // The terms text must show before the main shell does.
        assertTrue(shown(activity).any { it.contains("Ao usar o aplicativo você concorda com estes termos.") })
        tap(activity, "Aceitar", 3000)

        assertShows(activity, "Início")
        // The acceptance must also be recorded on the server, not only let the app through.
        assertTrue(api("GET", "app/user", email = "bruno@example.com", password = "senha456").asJsonObject["terms_accepted"].asBoolean)
    }

    @Test
    fun anUnconfirmedUserConfirmsTheEmailBeforeThePostOpensAndStaysOpen() {
        newUser("nova@example.com")
        val activity = launchLoggedIn("nova@example.com")
        tab(activity, 1, 3000)
        // The feed: stories, tags, then the first tag's posts (the live, the video, the picture).
        fragment(activity, CommunityFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.recycler)!!.scrollToPosition(4)
        settle(1000)
        // Climbs from the matched text to the RecyclerView's direct child, so the badgeFrame
        // lookup stays within that post's row.
        var row = find(activity, "Minha primeira foto com luz natural")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.badgeFrame)!!.performClick()
        settle(3000)
        assertShows(activity, "Enviamos um e-mail para\nnova@example.com", "Continuar")
        // server.requests records each call as its method and path, so this shows the confirmation
        // e-mail was asked for again.
        assertTrue(server.requests.contains("POST /api/v1/app/user/resend"))

        tap(activity, "Continuar", 4000)
        // After "Continuar", the post that was tapped must open and stay on screen.
        assertNotNull(fragment(activity, PostDetailFragmentV2::class.java))
        assertShows(activity, "Minha primeira foto com luz natural")
    }

    @Test
    fun loggingOutFromTheProfileReturnsToTheLogin() {
        val activity = launchLoggedIn()
        tab(activity, 4)
        // The exit item of the profile tab's menu, then "Sim" to confirm.
        menu(activity, R.id.menu_action_exit, 1000)
        tap(activity, "Sim", 3000)

        assertNotNull(fragment(activity, LoginFragment::class.java))
        assertShows(activity, "Entrar", "Criar conta")
        // The session is gone: the app, closed and started again, opens on the login.
        launched!!.pause().stop().destroy()
        // A fresh launch after the activity was destroyed: only stored state decides the first
        // screen, which must be the login.
        val restarted = launch()
        settle(3000)
        assertNotNull(fragment(restarted, LoginFragment::class.java))
    }
}
