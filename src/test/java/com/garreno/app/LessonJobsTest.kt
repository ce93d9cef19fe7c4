/*
 * Runs the lesson jobs end to end under Robolectric. Each test logs in, opens a course from the
 * home rail through course(), and moves through the course and lesson screens by tapping shown
 * texts. Checks cover the screen on top, the media pane inside LessonDetailFragment, and what the
 * server records for the user. Lookups search the latest showing dialog first, then the activity
 * window, and eventually retries a check every 200 ms for up to 15 seconds so asynchronous loads
 * can finish before an assertion fails. Player tests rely on bindServices running before launch,
 * while download tests run DownloadFileService by hand and poll MyDownloadManager's stored row.
 */
package com.garreno.app

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import auth.SessionStore
import com.android.player.service.SongPlayerService
import com.garreno.app.di.download.DownloadFileService
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.lesson.attachments.AttachmentsFragment
import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerService
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.html.HtmlLessonFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.app.ui.main.home.ProductAdapter
import com.garreno.app.ui.main.product_detail.ProductDescriptionFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.utils.webview.WebviewFragment
import com.garreno.persistence.download.MyDownloadManager
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The lesson jobs (J13–J36 of the notes) from the launcher: Home → "Curso de Fotografia" → a lesson, with the server
 * stand-in. A tall screen keeps every lesson row of the course laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class LessonJobsTest : AppRun() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Both fields stay null until bindServices runs; the tests read them with !!, which assumes
     * course() was used.
     */
    private var songService: SongPlayerService? = null
    private var videoService: ExoPlayerService? = null

    /** What the device does for the players: it creates their bound services and hands them to whoever binds. */
    private fun bindServices() {
        // Each service is only created, not started, so it does nothing until the app binds to it
        // and uses it.
        songService = Robolectric.buildService(SongPlayerService::class.java).create().get()
        videoService = Robolectric.buildService(ExoPlayerService::class.java).create().get()
        for (service in listOf(songService!!, videoService!!)) {
            val intent = Intent(app, service.javaClass)
            // Each service's binder is registered for an Intent naming its class, so the app binds
            // to these same instances and the tests can inspect their state.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName(app, service.javaClass), service.onBind(intent))
        }
    }

    /** Logged in (as Ana), on the course screen of a card of the home: "Curso de Fotografia", then "Edição Rápida". */
    private fun course(card: Int = 0, email: String = "ana@example.com", password: String = "senha123"): MainActivity {
        // bindServices must run before launch so that any bind the app makes, from start-up on,
        // reaches the registered services.
        bindServices()
        val a = launchLoggedIn(email, password)
        // The home rail is the first shown RecyclerView whose adapter is a ProductAdapter. card
        // selects the adapter position: 0 for the first course, 1 for the second.
        // findViewHolderForAdapterPosition returns null for an unbound position, and the !! then
        // fails.
        val rail = views(a, RecyclerView::class.java).first { it.adapter is ProductAdapter }
        press(clickable(rail.findViewHolderForAdapterPosition(card)!!.itemView))
        return a
    }

    /**
     * The latest dialog's decor view is listed only while it is showing, and it comes before the
     * activity window. Texts in a sheet or dialog are therefore matched before the page behind it.
     */
    private fun roots(a: MainActivity) =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, a.window.decorView)

    private fun <T : View> views(a: MainActivity, type: Class<T>) = roots(a).flatMap { all(it, type) }

    /**
     * all collects matching views depth first into out and skips every subtree that is not shown.
     */
    private fun <T : View> all(v: View, type: Class<T>, out: MutableList<T> = mutableListOf()): List<T> {
        if (!v.isShown) return out
        if (type.isInstance(v)) out += type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) all(v.getChildAt(i), type, out)
        return out
    }

    /**
     * clickable returns the view itself if it has a click listener, or else its first direct child
     * that has one. It throws if the view is not a ViewGroup or if no child has a listener.
     */
    private fun clickable(v: View): View = if (v.hasOnClickListeners()) v
        else (0 until (v as ViewGroup).childCount).map { v.getChildAt(it) }.first { it.hasOnClickListeners() }

    private fun shown(a: MainActivity) = roots(a).flatMap { texts(it) }

    /** Waits, as the screen runs on, until [check] holds. */
    private fun eventually(what: () -> Any?, check: () -> Boolean) {
        // The deadline is 15 seconds of wall-clock time, checked before each 200 ms settle.
        val end = System.currentTimeMillis() + 15000
        while (!check()) {
            // The message from what is computed only on failure, when it describes the state that
            // kept check false.
            assertTrue("${what()}", System.currentTimeMillis() < end)
            settle(200)
        }
    }

    /**
     * row waits until a shown TextView has exactly this text, then climbs to the nearest ancestor
     * with a click listener. If no ancestor has one, v ends as null and the !! fails.
     */
    private fun row(a: MainActivity, text: String): View {
        val find = { views(a, TextView::class.java).firstOrNull { it.text.toString() == text } }
        eventually({ "no \"$text\" in ${shown(a)}" }) { find() != null }
        var v: View? = find()
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v!!
    }

    /** Taps the text as a user would: the nearest view that takes the tap, which must be enabled. */
    private fun tap(a: MainActivity, text: String, wait: Long = 1500) = press(row(a, text), wait)

    private fun press(v: View?, wait: Long = 1500) {
        // performClick runs the listener even on a disabled view, so this check makes a tap fail
        // where a user's touch would do nothing.
        assertTrue("$v is disabled", v!!.isEnabled)
        v.performClick()
        settle(wait)
    }

    private fun back(a: MainActivity, wait: Long = 1500) {
        // Back goes through the dispatcher, so any callbacks that fragments registered on it
        // handle the press first.
        a.onBackPressedDispatcher.onBackPressed()
        settle(wait)
    }

    private fun top(a: MainActivity) = fragment(a, MainFragment::class.java)!!.getCurrentFragment()

    /**
     * The media pane is LessonDetailFragment's child fragment tagged "media_fragment". It is null
     * while no lesson screen is open.
     */
    private fun media(a: MainActivity) =
        fragment(a, LessonDetailFragment::class.java)?.childFragmentManager?.findFragmentByTag("media_fragment")

    private fun assertOn(a: MainActivity, screen: Class<*>) = eventually({ top(a) }) { screen.isInstance(top(a)) }

    private fun assertPlayer(a: MainActivity, pane: Class<*>) = eventually({ media(a) }) { pane.isInstance(media(a)) }

    private fun assertShows(a: MainActivity, vararg expected: String) =
        eventually({ shown(a) }) { shown(a).containsAll(expected.toList()) }

    /** What the server now keeps for the logged-in user ([path] of the app's API, [field] dotted). */
    private fun assertServer(path: String, field: String, expected: Any) {
        // The request carries the app's own session header, so it reads state for the user logged
        // in through the app, at path followed by "/auth".
        val auth = GlobalContext.get().get<SessionStore>().getAuthHeader()!!
        val call = Request.Builder().url(server.baseUrl() + "api/v1/app/$path/auth").header("Authorization", auth).build()
        // read parses the body and follows the dotted field one key at a time, so "rating.rating"
        // reads body["rating"]["rating"]. A missing key yields null and the text "null". The
        // result is compared with expected.toString(), so true matches "true" and 4 matches "4".
        val read = { field.split('.').fold<String, JsonElement?>(JsonParser.parseString(
            OkHttpClient().newCall(call).execute().body!!.string())) { o, k -> o?.asJsonObject?.get(k) }.toString() }
        // Each poll sends a fresh request, so the assertion passes as soon as the server's value
        // catches up.
        eventually({ "$path $field: ${read()}" }) { read() == expected.toString() }
    }

    /** The download row that the app keeps for lesson [id], if any. */
    private fun storedDownload(id: Int) = runBlocking { MyDownloadManager.getDownloadByLessonID(id, app) }

    /** The download icon of a lesson row on the course screen, the download service the app starts, its finished row. */
    private fun download(a: MainActivity, lesson: String, id: Int): String {
        // The notification permission is granted before the row's download icon is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        press(row(a, lesson).findViewById(R.id.iconRight), 500)
        // Started services are drained in order until the DownloadFileService intent turns up. The
        // sequence ends at null, and first then throws if no such intent was started.
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == DownloadFileService::class.java.name }
        // The service is built with the app's own intent and sent one start command, flags 0 and
        // start id 1, since Robolectric does not run started services by itself.
        Robolectric.buildService(DownloadFileService::class.java, intent).create().startCommand(0, 1)
        // The row is polled until its download_status reads 3, and its download_path is returned
        // as the local file.
        eventually({ storedDownload(id) }) { storedDownload(id)?.download_status == 3 }
        return storedDownload(id)!!.download_path!!
    }

    @Test
    fun homeShowsTheCourseRailsAndATagChipFiltersThem() {
        val a = launchLoggedIn()
        assertShows(a, "Cursos", "Gratuitos", "Meus cursos")
        // Tapping the "Meus cursos" chip filters the home: "Cursos" stays and the "Gratuitos" rail
        // goes away.
        tap(a, "Meus cursos")
        assertShows(a, "Cursos")
        eventually({ shown(a) }) { "Gratuitos" !in shown(a) }
    }

    @Test
    fun courseScreenTogglesItsFavouriteOnTheServerAndOpensItsDescription() {
        val a = course()
        // The toolbar is the shown one whose menu has action_favorite. Its items are pressed
        // through their action views, since those carry the click listeners.
        val menu = views(a, Toolbar::class.java).first { it.menu.findItem(R.id.action_favorite) != null }.menu
        press(menu.findItem(R.id.action_favorite).actionView)
        assertServer("products/1", "favorite", true)
        // The action_download item's view opens ProductDescriptionFragment, which shows the course
        // description.
        press(menu.findItem(R.id.action_download).actionView)
        assertOn(a, ProductDescriptionFragment::class.java)
        assertShows(a, "Aprenda fotografia do zero ao avançado.")
    }

    @Test
    fun theRouterOpensEachLessonTypeOnItsScreenAndBackReturnsToTheCourse() {
        val a = course()
        // Each lesson is paired with the pane it should open inside LessonDetailFragment. The quiz
        // has null because it replaces the lesson screen, so it is checked as the top screen
        // instead.
        for ((lesson, pane) in listOf("Guia em PDF" to FileFragment::class.java, "Boas-vindas" to WebVideoPlayerFragment::class.java,
                "Checklist de equipamentos" to HtmlLessonFragment::class.java, "Teste seus conhecimentos" to null)) {
            // "Checklist de equipamentos" is listed under "Prática", which is tapped first to show
            // it.
            if (lesson == "Checklist de equipamentos") tap(a, "Prática")
            tap(a, lesson)
            if (pane == null) assertOn(a, QuizFragment::class.java) else assertPlayer(a, pane)
            back(a, 2500)
            assertTrue("${top(a)}", top(a) is ProductDetailFragment)
        }
    }

    @Test
    fun lessonActionRowSavesToMyListMarksTheLessonSeenAndOpensTheNotebookEditor() {
        // Carla, whose "Boas-vindas" no other test of this class marks seen.
        val a = course(email = "carla@example.com", password = "admin789")
        tap(a, "Boas-vindas")
        tap(a, "Minha lista")
        // Tapping "Minha lista" on "Boas-vindas" sets favorite on lesson 101 on the server.
        assertServer("lessons/101", "favorite", true)
        tap(a, "Concluída")
        assertServer("lessons/101", "lesson_seen", true)
        tap(a, "Caderno")
        assertOn(a, EditNotebookFragment::class.java)
    }

    @Test
    fun commentsReplyToTheTappedOneRefuseABlankOneAndListAPostedOne() {
        val a = course()
        tap(a, "Boas-vindas")
        // "Responder" on a listed comment starts a reply, which the popup names as "Respondendo
        // Bruno Lima".
        tap(a, "Responder")
        assertShows(a, "Respondendo Bruno Lima")
        val popup = fragment(a, LessonDetailFragment::class.java)!!.binding.commentPopup
        // Closing the reply makes the following comment a top-level one.
        press(popup.closeReplyButton)
        val send = popup.commentInputLayout.findViewById<View>(R.id.actionImage)
        // Sending with an empty input must show the "Escreva um comentário" prompt.
        press(send, 100)
        assertShows(a, "Escreva um comentário")
        popup.commentInputLayout.getEditText().setText("Adorei a apresentação")
        press(send)
        // The posted comment is listed with Ana's name as its author.
        assertShows(a, "Adorei a apresentação", "Ana Souza")
    }

    @Test
    fun theAudioPlayerPlaysTheLessonAndReportsItSeen() {
        val a = course()
        // The short wait is enough, because the poll below waits for the song service to hold song
        // 102.
        tap(a, "Podcast: luz natural", 200)
        eventually({ songService!!.currentSong }) { songService!!.currentSong?.songId == 102 }
        assertServer("lessons/102", "percent_seen", 100)
    }

    @Test
    fun theWebPlayerReportsThePagesProgressWhenLeft() {
        val a = course()
        tap(a, "Boas-vindas")
        assertPlayer(a, WebVideoPlayerFragment::class.java)
        // Two console messages are fed to the WebView's chrome client as the page's player would
        // send them: a duration of 100 and a current time of 85.4.
        val page = shadowOf(views(a, WebView::class.java).single()).webChromeClient
        for (event in listOf("event: duration 100", "event: current_time 85.4"))
            page.onConsoleMessage(ConsoleMessage(event, "", 0, ConsoleMessage.MessageLevel.LOG))
        back(a)
        // Leaving the lesson reports the page's progress: 85.4 of 100 is stored as 85, and the
        // lesson is also marked seen.
        assertServer("lessons/101", "percent_seen", 85)
        assertServer("lessons/101", "lesson_seen", true)
    }

    @Test
    fun theRatingDialogsStarsReachTheServerAndTheNextLessonOpensAndBackReturnsToTheCourse() {
        val a = course()
        tap(a, "Guia em PDF")
        tap(a, "Avaliar")
        // The rating bar's stars are its shown ImageViews, in order, so stars[3], the fourth,
        // gives a rating of 4.
        val stars = all(fragment(a, RatingDialogFragment::class.java)!!.binding.ratingBar, ImageView::class.java)
        press(stars[3])
        assertServer("lessons/103", "rating.rating", 4)
        // After the rating, lesson 104 opens next, and back still returns to the course rather
        // than to lesson 103.
        eventually({ top(a) }) { (top(a) as? LessonDetailFragment)?.lesson?.id == 104 }
        back(a, 2500)
        assertTrue("${top(a)}", top(a) is ProductDetailFragment)
    }

    @Test
    fun theQuizGoesFromItsIntroToParabensAndOutToTheCourse() {
        val a = course()
        tap(a, "Prática")
        tap(a, "Teste seus conhecimentos")
        tap(a, "Próxima")
        // Each of the two questions is answered, checked with "Verificar resposta" and left with
        // "Próxima".
        for (answer in listOf("A profundidade de campo", "ISO 100")) {
            tap(a, answer, 500)
            tap(a, "Verificar resposta", 500)
            tap(a, "Próxima")
        }
        assertShows(a, "Parabéns, Ana!", "Você concluiu o questionário!")
        // Finishing the quiz sets percent_seen of lesson 105 to 100, and "Ok" returns to the
        // course.
        assertServer("lessons/105", "percent_seen", 100)
        tap(a, "Ok", 2500)
        assertTrue("${top(a)}", top(a) is ProductDetailFragment)
    }

    @Test
    fun theMaterialsListOpensAnAttachmentOutsideTheApp() {
        val a = course()
        tap(a, "Boas-vindas")
        tap(a, "Materiais")
        assertOn(a, AttachmentsFragment::class.java)
        assertShows(a, "Materiais complementares", "Apostila do módulo")
        tap(a, "Apostila do módulo")
        // Tapping the attachment starts an outside activity whose data is the file's URL on the
        // server.
        assertEquals(server.baseUrl() + "media/sample.pdf", shadowOf(a).nextStartedActivity.dataString)
    }

    @Test
    fun theWebViewShowsAnHtmlLessonOrAnExternalLinkAndBackReturnsWhereTheUserWas() {
        val a = course()
        tap(a, "Prática")
        tap(a, "Checklist de equipamentos")
        tap(a, "Abrir conteúdo")
        assertOn(a, WebviewFragment::class.java)
        // The HTML lesson's link loads the server's pages/checklist into the only shown WebView.
        assertEquals(server.baseUrl() + "pages/checklist", shadowOf(views(a, WebView::class.java).single()).lastLoadedUrl)
        back(a)
        assertOn(a, LessonDetailFragment::class.java)
        // The second back leaves the lesson for the course. There, "Galeria de referências" opens
        // WebviewFragment directly and marks lesson 106 seen.
        back(a)
        tap(a, "Galeria de referências")
        assertOn(a, WebviewFragment::class.java)
        assertServer("lessons/106", "lesson_seen", true)
        back(a)
        assertOn(a, ProductDetailFragment::class.java)
    }

    @Test
    fun aDownloadedVideoPlaysItsLocalFileInExoPlayerAndTheHelpSheetsChoiceSwitchesToTheWebPlayer() {
        // Card 1 is the second course on the home rail; its lesson 201 is downloaded first.
        val a = course(card = 1)
        val file = download(a, "Ajustes básicos", 201)
        tap(a, "Ajustes básicos", 200)
        assertPlayer(a, ExoPlayerVideoFragment::class.java)
        val playing = { videoService!!.getPlayer()?.currentMediaItem?.localConfiguration?.uri }
        // The video service's current media item must point at the downloaded file's path.
        eventually(playing) { playing()?.path == file }
        tap(a, "Ajuda")
        assertShows(a, "Recarregar vídeo", "Utilizar outro player")
        // Choosing "Utilizar outro player" in the help sheet swaps the pane from
        // ExoPlayerVideoFragment to WebVideoPlayerFragment.
        tap(a, "Utilizar outro player")
        assertPlayer(a, WebVideoPlayerFragment::class.java)
    }

    @Test
    fun aVideoLessonGoesFullscreenInLandscapeAndIntoPictureInPictureWhenLeft() {
        val a = course()
        tap(a, "Boas-vindas")
        assertPlayer(a, WebVideoPlayerFragment::class.java)
        val lesson = fragment(a, LessonDetailFragment::class.java)!!
        // The qualifier change alone does not reach the activity, so onConfigurationChanged is
        // called with the new configuration.
        RuntimeEnvironment.setQualifiers("+land")
        a.onConfigurationChanged(a.resources.configuration)
        settle(500)
        // In landscape the lesson list is hidden for fullscreen, and back shows it again instead
        // of leaving the lesson.
        assertEquals(View.GONE, lesson.binding.recycler.visibility)
        back(a, 500)
        assertEquals(View.VISIBLE, lesson.binding.recycler.visibility)
        // Picture-in-picture is declared as a device feature before the user leaves, and the
        // activity must then be in that mode.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(a)
        assertTrue(a.isInPictureInPictureMode)
    }

    @Test
    fun aDownloadedPdfWhoseFileIsGoneHasItsDownloadRowPurgedWhenOpened() {
        val a = course()
        // The file is deleted after the download finishes, and delete must succeed, so the stored
        // row points at a missing file.
        assertTrue(File(download(a, "Guia em PDF", 103)).delete())
        tap(a, "Guia em PDF")
        tap(a, "Abrir arquivo")
        // Opening the lesson's file must remove the stored download row.
        eventually({ storedDownload(103) }) { storedDownload(103) == null }
    }

    @Test
    fun aDownloadedLessonMarkedSeenStaysSeenWhenOpenedAgain() {
        val a = course(email = "carla@example.com", password = "admin789")
        download(a, "Guia em PDF", 103)
        tap(a, "Guia em PDF")
        tap(a, "Concluída")
        // Marking the downloaded lesson seen also updates its stored row, and opening the lesson
        // again must not clear that flag.
        eventually({ storedDownload(103) }) { storedDownload(103)?.lesson_seen == true }
        back(a)
        tap(a, "Guia em PDF")
        settle(1000)
        assertEquals(true, storedDownload(103)?.lesson_seen)
    }

    @Test
    fun aLessonDownloadedFromTheCourseIsListedUnderDownloadsAndDeletedThere() {
        val a = course()
        download(a, "Guia em PDF", 103)
        // Tab 3 lists downloads grouped by course.
        tab(a, 3)
        tap(a, "Curso de Fotografia")
        // The row's imageView opens the options that include "Excluir".
        press(row(a, "Guia em PDF").findViewById(R.id.imageView), 1000)
        tap(a, "Excluir")
        assertShows(a, "Nenhum download encontrado")
    }

    @Test
    fun aDownloadedAudioLessonOpensFromDownloadsAndPlaysItsLocalFile() {
        val a = course(email = "carla@example.com", password = "admin789")
        val file = download(a, "Podcast: luz natural", 102)
        // The stored audio is a .wav file that exists on disk.
        assertTrue(file, file.endsWith(".wav") && File(file).exists())
        tab(a, 3)
        tap(a, "Curso de Fotografia")
        tap(a, "Podcast: luz natural", 200)
        // Opened from the downloads list, the song service plays the local file, and the lesson is
        // still reported fully seen.
        eventually({ songService!!.currentSong }) { songService!!.currentSong?.source == file }
        assertServer("lessons/102", "percent_seen", 100)
    }
}
