/*
 * Robolectric tests of SessionStore over a real PreferenceStore and AnalyticsLogger built on the
 * test application. Each newSession() call makes a fresh store over the same preferences, so when
 * a second instance sees the user, the user was saved rather than just held in memory.
 */
package auth

import android.app.Application
import android.os.Looper
import app.support2.AnalyticsLogger
import app.support2.PreferenceStore
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The logged user outlives the process through PreferenceStore, and logout forgets it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStoreTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun newSession() = SessionStore(PreferenceStore(app), AnalyticsLogger(app))

    @Test
    fun keepsTheLoggedUserAcrossStartsAndForgetsItOnLogout() {
        // Stored through one instance and read back through another.
        newSession().storeUser(User(id = 7, name = "Ana", email = "ana@example.com", api_token = "t0k"))

        val restored = newSession()
        assertTrue(restored.isAuthenticated())
        assertEquals(7, restored.getUserId())
        // The header is "Bearer " followed by the user's api_token.
        assertEquals("Bearer t0k", restored.getAuthHeader())

        restored.clearSession()
        // Runs the main looper's queued tasks, so anything clearSession put there has finished
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(restored.isAuthenticated())
        assertNull(restored.getUser())
        assertFalse(newSession().isAuthenticated())
    }

    @Test
    fun logoutTakesEffectAtOnceAndForgetsTheCastKey() {
        val session = newSession()
        session.storeUser(User(id = 7, name = "Ana", email = "ana@example.com", api_token = "t0k"))
        session.setCastKey("tv-1")

        // There is no looper idle here: the logout and the cast key's removal must show at once in
        // memory.
        session.clearSession()
        assertFalse(session.isAuthenticated())
        assertFalse(session.hasCastKey())
    }
}
