package com.garreno.app

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import br.com.alvebex.stories.StoriesActivity
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.stories.camera.StoriesCameraActivity
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The stories jobs (J45–J49), from the stories row of the community tab, as the producer Carla. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1600dp")
class StoriesJobsTest : CommunityRun() {

    /** The activity that a tap on the stories row's tile [index] starts, started. */
    private fun <T : Activity> fromStoriesRow(index: Int, type: Class<T>): T {
        val main = communityTab("carla@example.com", "admin789")
        val feed = fragment(main, CommunityFragment::class.java)!!.binding.recycler
        val row = find(feed) { it is RecyclerView && it !== feed && it.adapter is stories.StoriesAdapter } as RecyclerView
        tap(row.getChildAt(index))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { opened = it }.get()
    }

    private var opened: ActivityController<*>? = null

    // Closed, the viewer's composition stops its ticking loop: a Compose dispatch still queued when the test ends
    // would be dropped with the main looper's queue, and no later test's Compose screen would draw again.
    @After
    fun closeOpenedActivity() {
        opened?.pause()?.stop()?.destroy()
        settle(500)
    }

    /** Runs the click action of the first clickable Compose node under [root] that passes [test] (with what it merges). */
    private fun composeClick(root: View, test: (SemanticsNode) -> Boolean) {
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null && test(n)) n else n.children.firstNotNullOfOrNull(::clickable)
        val owner = (find(root) { it is ViewRootForTest } as ViewRootForTest).semanticsOwner
        clickable(owner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(2000)
    }

    @Test
    fun viewerMarksTheShownStorySeenAndTheProducerDeletesThatStory() {
        // Tiles: the "+" tile, Carla's stories, then Ana's video story (id 2).
        val viewer = fromStoriesRow(2, StoriesActivity::class.java)
        settle(3000)
        assertTrue(standIn("app/stories/2/details")["story"]["viewed"].asBoolean)
        composeClick(viewer.window.decorView) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Ícone do story") }
        composeClick(ShadowDialog.getLatestDialog().window!!.decorView) {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Excluir" } == true
        }
        assertEquals("Story não encontrado.", standIn("app/stories/2/details")["msg"].asString)
        assertEquals(1, standIn("app/stories/1/details")["story"]["id"].asInt)
    }

    @Test
    fun cameraOpensWithoutACameraPublishesAGalleryImageAsAStoryAndRefusesAPdf() {
        // The app runs in its own process and online, as WorkManager needs to start the upload worker. WorkManager is
        // a static of the process, which an earlier test's app would still hold: this app gets its own, as at a start.
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val network = ShadowNetworkCapabilities.newInstance()
        shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(network).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, network)
        val camera = fromStoriesRow(0, StoriesCameraActivity::class.java)
        // Robolectric's device has no camera: CameraX starts, and the screen's own check reports it.
        val error = assertThrows(IllegalStateException::class.java) { settle(3000) }
        assertEquals("Back and front camera are unavailable", error.message)
        val screen = fragment(camera, StoriesCameraFragment::class.java)!!
        assertTrue(screen.binding.galleryBtn.isShown && screen.binding.storiesBackBtn.isShown)
        tap(screen.binding.galleryBtn, 500)
        pickImage(camera)
        tap(camera, "Publicar", 3000)
        assertTrue(texts(camera.window.decorView).contains("Seu story foi enviado e será publicado em instantes."))
        settle(3000)
        val mine = standIn("app/social?tag=1")["stories"].asJsonArray.first { it["id"].asInt == 3 }
        assertEquals(listOf("VIDEO", "IMAGE"), mine["stories_last_72h"].asJsonArray.map { it["type"].asString })
        // Its button goes back to the camera, which reports again that the device has none.
        assertThrows(IllegalStateException::class.java) { tap(camera, "Voltar") }
        val again = fragment(camera, StoriesCameraFragment::class.java)!!
        assertTrue(again.isAdded)
        // A PDF from the gallery is no story: the preview says so in a message bar, and the activity stays.
        tap(again.binding.galleryBtn, 500)
        pickImage(camera, "sample.pdf")
        tap(camera, "Publicar", 0)
        assertTrue(waitFor(camera, "Não foi possível reconhecer a mídia."))
        assertTrue(!camera.isFinishing && !camera.isDestroyed)
    }
}
