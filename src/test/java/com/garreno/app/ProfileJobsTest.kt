/*
 * Each test logs in and reaches the Profile tab through profile(), or opens Notifications
 * directly. It performs one job by tapping visible texts and confirms the result on screen,
 * through the activity the app starts, or by querying the server's API over HTTP. Accounts that a
 * test edits or deletes are created fresh with newUser, so the shared seeded account stays as the
 * other tests expect.
 */
package com.garreno.app

import android.content.Intent
import br.com.alvebex.gamification.ranking.RankingActivity
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The profile's jobs, each from the launcher through the Profile tab (or the Notifications tab). */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : UserRun() {

    /**
     * Defaults to the seeded account; tab index 4 is the profile.
     */
    private fun profile(email: String = "ana@example.com"): MainActivity {
        val activity = launchLoggedIn(email)
        tab(activity, 4)
        return activity
    }

    @Test
    fun theProfileShowsTheUsersRowsAndItsAvatarComesWithTheReferer() {
        val activity = profile()
        assertShows(activity, "Ana Souza", "Minha lista", "Minha atividade", "Certificados", "Minhas assinaturas", "Minhas compras")
        tap(activity, "Minha atividade")
        assertEquals(server.baseUrl() + "pages/calendar", started()!!.dataString)
        // The logged entry ends with the referer that the avatar request carried.
        assertTrue(server.requests.contains("GET /media/image.png https://media-host.example"))
    }

    @Test
    fun editingTheProfileNeedsANameAndSavesItOnTheServer() {
        newUser("helena@example.com", "Helena")
        val activity = profile("helena@example.com")
        tap(activity, "Helena")
        // The binding is read once, and the same field objects are edited and checked across both
        // save attempts.
        val form = fragment(activity, EditProfileFragment::class.java)!!.binding
        form.nameEdt.setText("")
        tap(activity, "Salvar")
        // With an empty name, the message appears as the error of the e-mail layout, and the save
        // does not go ahead.
        assertEquals("Digite o seu nome", form.emailLayout.error)

        form.nameEdt.setText("Helena Prado")
        tap(activity, "Salvar", 3000)
        // The name is read back from the server rather than the screen, so the save must have
        // reached the API.
        assertEquals("Helena Prado", api("GET", "app/user", email = "helena@example.com").asJsonObject["name"].asString)
    }

    @Test
    fun deletingTheAccountAfterConfirmingEndsItOnTheServer() {
        newUser("ivo@example.com", "Ivo")
        val activity = profile("ivo@example.com")
        tap(activity, "Ivo")
        // The first tap opens the confirmation, and the second hits the dialog's button with the
        // same text, because find() searches a showing dialog before the activity.
        tap(activity, "Excluir conta", 1000)
        assertShows(activity, "Tem certeza que deseja excluir a sua conta?")
        tap(activity, "Excluir conta", 3000)

        // The shell goes on to the community tab.
        assertEquals(R.id.communityFragment, fragment(activity, MainFragment::class.java)!!.binding.bottomNav.selectedItemId)
        // Logging in with the old password now fails with the same message as a wrong password.
        val login = api("POST", "app/login", """{"email":"ivo@example.com","password":"senha123"}""")
        assertEquals("E-mail ou senha incorretos.", login.asJsonObject["msg"].asString)
    }

    @Test
    fun aNoteIsListedReadAndEditedOnTheServer() {
        // The note is created through the API before launch, so the list must fetch it from the
        // server.
        api("POST", "app/lessons/101/annotation", """{"annotation":"Anotar a abertura"}""", "ana@example.com")
        val activity = profile()
        tap(activity, "Meu caderno")
        assertShows(activity, "Boas-vindas", "Anotar a abertura")
        tap(activity, "Anotar a abertura")
        menu(activity, R.id.edit)
        fragment(activity, EditNotebookFragment::class.java)!!.binding.noteEdt.setText("Revisar a abertura")
        menu(activity, R.id.action_send_note, 3000)

        assertShows(activity, "Revisar a abertura")
        val notes = api("GET", "app/annotation", email = "ana@example.com").asJsonArray
        assertEquals("Revisar a abertura", notes[0].asJsonObject["annotation"].asString)
        // Back on the list, a note changed elsewhere shows once the app comes back to the front,
        // although its age ("agora") is the same.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(2500)
        api("POST", "app/lessons/101/annotation", """{"annotation":"Revisar o fechamento"}""", "ana@example.com")
        // Moves the launched activity to the background and back to the front so the list
        // refreshes on resume.
        launched!!.pause().stop().start().resume()
        settle(2500)
        assertShows(activity, "Revisar o fechamento")
    }

    @Test
    fun openingTheNotificationsMarksThemReadOnTheServer() {
        val activity = launchLoggedIn()
        tab(activity, 2, 3000)
        assertShows(activity, "Seu certificado")
        val notifications = api("GET", "app/notifications", email = "ana@example.com").asJsonArray
        // Every notification must have a non-null read_at once the tab has been opened.
        assertTrue("$notifications", notifications.all { !it.asJsonObject["read_at"].isJsonNull })
    }

    @Test
    fun aCertificateOpensAsAPdf() {
        val activity = profile()
        tap(activity, "Certificados")
        tap(activity, "Curso de Fotografia", 4000)
        val open = started()!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
    }

    @Test
    fun aLessonRemovedFromMyListLeavesItOnTheServer() {
        // Favorites the lesson through the API first, so the list has exactly one item to remove.
        api("POST", "app/lessons/101/favorite", "{}", "ana@example.com")
        val activity = profile()
        tap(activity, "Minha lista")
        assertShows(activity, "Boas-vindas")
        tap(activity, "Remover")

        assertEquals("Item removido da sua lista com sucesso!", ShadowToast.getTextOfLatestToast())
        assertEquals(0, api("GET", "app/lessons/favorites", email = "ana@example.com").asJsonArray.size())
    }

    @Test
    fun myPurchasesListTheBoughtCourseWithItsDate() {
        val activity = profile()
        tap(activity, "Minhas compras")
        assertShows(activity, "Curso de Fotografia", "Comprado em 10/01/2025")
    }

    @Test
    fun mySubscriptionsListThePlanAndItsDetail() {
        val activity = profile()
        tap(activity, "Minhas assinaturas")
        assertShows(activity, "Plano Anual", "Assinada em 10/01/2025")
        tap(activity, "Plano Anual")
        assertShows(activity, "Detalhe da assinatura", "Ativa", "Válida até 31/12/2025", "Curso de Fotografia\nEdição Rápida\n")
    }

    @Test
    fun theRankingAndItsRulesOpenFromTheProfileHeader() {
        tap(profile(), "102")
        val start = started()!!
        assertEquals(RankingActivity::class.java.name, start.component!!.className)
        // The recorded intent is replayed into a real activity, because Robolectric only records
        // activity starts.
        val ranking = Robolectric.buildActivity(RankingActivity::class.java, start).setup().get()
        // The ranking shows once the server answers.
        val end = System.currentTimeMillis() + 10000
        // Polls in 200 ms steps for up to ten seconds until the ranking's Compose texts include
        // the user.
        while ("Ana Souza" !in composeTexts(ranking) && System.currentTimeMillis() < end) settle(200)
        assertTrue(composeTexts(ranking).toString(), composeTexts(ranking).containsAll(listOf("Ranking da comunidade", "Carla Mendes", "Ana Souza")))
        composeTap(ranking, "Regras")
        assertTrue(composeTexts(ranking).toString(), composeTexts(ranking).containsAll(listOf("Aula concluída", "Comentário", "Publicação")))
    }
}
