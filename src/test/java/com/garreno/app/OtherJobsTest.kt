/*
 * Covers work that no single screen owns: pruning the download table and its files at start,
 * clearing a server flag after a purchase link, setting the window's secure flag from the session
 * present at launch, sending a camera capture through the file provider, and opening support from
 * the video player's cast button. Each test first seeds state such as database rows, files,
 * permissions or a bound service. It then launches logged in, drives the UI by visible text, and
 * checks the server, the local database or the files on disk.
 */
package com.garreno.app

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.WindowManager
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerService
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Jobs of the start and the shell that no screen owns: download housekeeping, purchase tracking, capture protection, camera files, support. */
@RunWith(RobolectricTestRunner::class)
class OtherJobsTest : UserRun() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun downloadsWhoseFileIsGoneOrThatHaveExpiredAreClearedAtStart() {
        // Three files exist on disk, while the row for lesson 201 points at a file that is never
        // created.
        val kept = File(app.filesDir, "101.wav").apply { writeText("a") }
        val old = File(app.filesDir, "102.wav").apply { writeText("b") }
        val pending = File(app.filesDir, "103.wav").apply { writeText("c") }
        // One day in milliseconds is 24 × 60 × 60 × 1000 = 86,400,000, so 20 * day below dates
        // that row twenty days back.
        val day = 24 * 60 * 60 * 1000L
        val dao = MyDatabase.getDatabase(app).getDownloadDao()
        runBlocking {
            dao.insertDownload(DownloadItem(lesson_id = 101, product_id = 1, product_name = "Curso de Fotografia", download_status = 3, download_path = kept.path))
            dao.insertDownload(DownloadItem(lesson_id = 201, product_id = 2, product_name = "Edição Rápida", download_status = 3, download_path = File(app.filesDir, "201.wav").path))
            dao.insertDownload(DownloadItem(lesson_id = 102, product_id = 3, product_name = "Curso antigo", download_status = 3, download_path = old.path,
                download_created_at = System.currentTimeMillis() - 20 * day))
            // This row has status 1 rather than 3 and is four hours old (4 × 60 × 60 × 1000 ms);
            // both its row and its file are expected to be gone after start.
            dao.insertDownload(DownloadItem(lesson_id = 103, product_id = 1, download_status = 1, download_path = pending.path,
                download_created_at = System.currentTimeMillis() - 4 * 60 * 60 * 1000L))
        }
        val activity = launchLoggedIn()
        // Opens the downloads tab with a longer settle so the cleanup at start has finished before
        // the list is read.
        tab(activity, 3, 3000)

        assertShows(activity, "Curso de Fotografia")
        assertFalse(shown(activity).any { it == "Edição Rápida" || it == "Curso antigo" })
        // Only lesson 101 remains: 201 has no file, 102 is twenty days old, and 103's row is
        // dropped as well.
        assertEquals(listOf(101), runBlocking { dao.getAllDownloads() }.map { it.lesson_id })
        assertFalse(old.exists() || pending.exists())
    }

    @Test
    fun aPurchaseStartedInTheAppIsReportedOnceTheServerMarksTheConversion() {
        val activity = launchLoggedIn("bruno@example.com", "senha456")
        // Taps the accept button this account sees after login, then the subscribe button, which
        // must open the server's signature page.
        tap(activity, "Aceitar", 3000)
        tap(activity, "Assinar")
        assertEquals(server.baseUrl() + "pages/signature", started()!!.dataString)

        // Back in the app, the profile fetches the user, whose conversion flag the server set.
        tab(activity, 4, 3000)
        // The app deletes the flag over the API, and the GET below confirms that the server no
        // longer returns it.
        assertTrue(server.requests.contains("DELETE /api/v1/app/user/flags/facebookpixel"))
        val user = api("GET", "app/user", email = "bruno@example.com", password = "senha456").asJsonObject
        assertFalse(user["flags"].asJsonObject.has("facebookpixel"))
    }

    @Test
    fun theScreenCannotBeRecordedUnlessTheAppStartsWithAProducersSession() {
        // Infix and binds tighter than !=, so this reads (flags and FLAG_SECURE) != 0.
        fun secure(activity: Activity) = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
        // Built by hand from the launcher intent so the controller stays available to pause, stop
        // and destroy it.
        val first = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        settle(3000)
        login(first.get(), "carla@example.com", "admin789")
        // The server's configs protect the screen; the start had no producer's session yet.
        assertTrue(secure(first.get()))
        // The first activity is fully torn down before the second launch, which starts with the
        // session the login left.
        first.pause().stop().destroy()
        val again = launch()
        settle(3000)
        assertFalse(secure(again))
    }

    @Test
    fun aPhotoTakenWithTheCameraBecomesTheProfilePicture() {
        newUser("joana@example.com", "Joana")
        // Grants every permission the picture flow may request, so no permission prompt interrupts
        // the taps.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO)
        val activity = launchLoggedIn("joana@example.com")
        tab(activity, 4, 3000)
        tap(activity, "Joana")
        tap(activity, "Adicionar imagem", 1500)
        tap(activity, "Tirar uma foto")
        // The camera writes the photo through the app's file provider, at the address it was handed.
        val take = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.action)
        val photo = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals("com.garreno.app.fileprovider", photo.authority)
        // Writes a real PNG to the handed URI, as a camera would, before the screen gets RESULT_OK
        // with an empty intent.
        app.contentResolver.openOutputStream(photo)!!.use { File("stubs/data/media/image.png").inputStream().copyTo(it) }
        shadowOf(activity).receiveResult(take.intent, Activity.RESULT_OK, Intent())
        settle(3000)
        tap(activity, "Salvar", 3000)

        val image = api("GET", "app/user", email = "joana@example.com").asJsonObject["image"].asString
        // Only the prefix is checked; the file name after uploads/ is left open.
        assertTrue(image, image.startsWith(server.baseUrl() + "uploads/"))
    }

    @Test
    fun theVideoPlayersCastButtonWithNoTvOpensSupportWithTheServersRowsAndLinks() {
        // The file is named after the lesson id, and copyTo throws if the file already exists.
        val video = File("stubs/data/media/tone.wav").copyTo(File(app.filesDir, "201.wav"))
        runBlocking { MyDatabase.getDatabase(app).getDownloadDao().insertDownload(DownloadItem(lesson_id = 201, lesson_name = "Ajustes básicos",
            lesson_type = "VIDEO", product_id = 2, product_name = "Edição Rápida", download_status = 3, download_path = video.path)) }
        // The device hands the player's bound service to the video screen.
        val intent = Intent(app, ExoPlayerService::class.java)
        // Registers the binder that a bindService call with this intent receives, because
        // Robolectric does not run real service binding.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, ExoPlayerService::class.java),
            Robolectric.buildService(ExoPlayerService::class.java).create().get().onBind(intent))
        val activity = launchLoggedIn()
        tab(activity, 3, 3000)
        tap(activity, "Edição Rápida")
        tap(activity, "Ajustes básicos", 3000)
        tap(activity, "TV")

        // Every row the seed's configs fill, after the server's own button.
        assertShows(activity, "Suporte", "Central de ajuda", "Contato", "Perguntas frequentes", "Perguntas frequentes da TV",
            "Política de privacidade", "Termos de uso")
        tap(activity, "Central de ajuda")
        // started() drains the recorded starts and returns the last one, so each check sees what
        // the latest tap launched.
        assertEquals(server.baseUrl() + "pages/faq", started()!!.dataString)
        // With WhatsApp's number set and no WhatsApp installed, the store page opens.
        tap(activity, "Contato")
        assertEquals("market://details?id=com.whatsapp", started()!!.dataString)
    }
}
