/*
 * Each test logs in, moves the bottom navigation to one tab by index, and collects that tab's
 * texts through screen() under the given name. It then checks that the texts include the content
 * the seeded server returns. The indexes are 1 for community, 2 for notifications, 3 for downloads
 * and 4 for profile.
 */
package com.garreno.app

import com.garreno.app.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main shell's tabs, each opened from its bottom-navigation item after logging in, with the server's data. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest : AppRun() {

    private fun openTab(index: Int, name: String): List<String> {
        val activity: MainActivity = launchLoggedIn()
        tab(activity, index)
        return screen(activity, name)
    }

    /**
     * containsAll passes even when extra texts are shown, and the whole list goes into the failure
     * message so a failing run shows everything that was on screen.
     */
    private fun assertShows(texts: List<String>, vararg expected: String) =
        assertTrue("$texts", texts.containsAll(expected.toList()))

    @Test
    fun communityFeedShowsTheTagsAndPostsOfTheFirstTag() =
        assertShows(openTab(1, "community"), "Comunidade", "Geral", "Live: tirando dúvidas", "Carla Mendes")

    @Test
    fun notificationsListTheUsersNotifications() =
        assertShows(openTab(2, "notifications"), "Live hoje", "Seu certificado", "Nova aula")

    @Test
    fun downloadsWithoutAnyShowTheEmptyState() =
        assertShows(openTab(3, "downloads"), "Downloads", "Nenhum download encontrado")

    @Test
    fun profileShowsTheUserAndTheirRankingPoints() =
        assertShows(openTab(4, "profile"), "Ana Souza", "ana@example.com", "102", "Certificados")
}
