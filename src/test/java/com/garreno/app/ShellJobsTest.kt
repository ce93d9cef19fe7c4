/*
 * The tests drive the home tab's search and cast icons through their fragments' bindings, then
 * check the shown texts and the server's request log. A third test passes an opened
 * push-notification result to the click handler and replays the activity start it requests.
 * Messages that appear only briefly are caught with waitFor after a tap that does not settle.
 */
package com.garreno.app

import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import app.support2.NotificationClickHandler
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Jobs reached from the home tab's icons and from outside: search, casting to a TV, a push notification. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest : UserRun() {

    @Test
    fun searchShowsNoResultsOrTheMatchesAndReportsTheTappedOne() {
        val activity = launchLoggedIn()
        fragment(activity, HomeFragment::class.java)!!.binding.searchIcon.performClick()
        settle(2500)
        val search = fragment(activity, SearchFragment::class.java)!!.binding
        search.appBar.editText.setText("violino")
        settle(3000)
        assertShows(activity, "Nenhum resultado encontrado")

        search.appBar.editText.setText("fotografia")
        settle(3000)
        assertShows(activity, "Produtos")
        // The products' rail shows each product's picture.
        val before = server.requests.size
        // findViewById returns the first R.id.card found in the results tree.
        search.recyclerSearch.findViewById<View>(R.id.card)!!.performClick()
        settle(3000)
        assertNotNull(fragment(activity, ProductDetailFragment::class.java))
        assertShows(activity, "Primeiros passos")
        assertTrue(server.requests.drop(before).contains("POST /api/v1/app/search/update/auth"))
    }

    @Test
    fun castingChecksTheCodeConnectsAndPlaysAVideoLessonOnTheTv() {
        val activity = launchLoggedIn()
        val home = fragment(activity, HomeFragment::class.java)!!
        home.binding.castIcon.performClick()
        settle(2500)
        val cast = fragment(activity, CastTVFragment::class.java)!!.binding
        tap(activity, "Conectar")
        // An empty code is rejected locally with an error on the input layout.
        assertEquals("Digite o código", cast.inputLayout.error)
        cast.codeEdt.setText("TV0000")
        // A settle of 0 avoids missing the brief result message, which waitFor then polls for.
        tap(activity, "Conectar", 0)
        assertTrue(waitFor(activity, "Código inválido"))
        cast.codeEdt.setText("TV1234")
        tap(activity, "Conectar", 0)
        assertTrue(waitFor(activity, "Conectado!"))
        settle(2000)

        home.binding.castIcon.performClick()
        settle(1000)
        assertShows(activity, "Você está conectado a uma Smart TV - TV1234")
        // The connection dialog is dismissed so later lookups do not search it first.
        ShadowDialog.getLatestDialog().dismiss()

        // A video lesson, opened while connected, plays on the TV.
        home.binding.searchIcon.performClick()
        settle(2500)
        fragment(activity, SearchFragment::class.java)!!.binding.appBar.editText.setText("Boas-vindas")
        settle(3000)
        // Tapping the lesson while connected sends the video to the TV rather than playing it
        // locally.
        tap(activity, "Boas-vindas", 0)
        assertTrue(waitFor(activity, "Reproduzindo na TV..."))
        assertTrue(server.requests.contains("POST /api/v1/cast/playvideo"))
    }

    @Test
    fun aPushClickOpensTheScreenItPointsAt() {
        val activity = launchLoggedIn()
        val data = JSONObject().put("type", "post").put("id", "2")
        // The handler is called directly with a built result whose additional data carries the
        // type and id.
        NotificationClickHandler(RuntimeEnvironment.getApplication()).notificationOpened(OSNotificationOpenedResult(
            OSNotification.OSNotificationBuilder().setAdditionalData(data).build(),
            OSNotificationAction(OSNotificationAction.ActionType.Opened, null)
        ))
        // The start that the handler requested is delivered to the running activity as a new
        // intent, which then navigates to the post.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, started()!!)
        settle(3000)

        assertNotNull(fragment(activity, PostDetailFragmentV2::class.java))
        assertShows(activity, "Minha primeira foto com luz natural")
    }
}
