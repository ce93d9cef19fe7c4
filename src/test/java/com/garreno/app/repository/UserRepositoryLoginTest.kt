/*
 * Runs the app's UserRepository, wired by the real app and API Koin modules, against an in-process
 * StubServer to check login, session storage and a later authenticated call. Before each test the
 * server starts, its address goes into the garreno.api.url system property, and only then does
 * Koin start. After each test Koin, the server and the property are torn down in that order, so
 * every test gets a new server, a new Koin graph and an unset property. Repository calls return
 * LiveData of Resource, which await drains by pumping Robolectric's main looper.
 */
package com.garreno.app.repository

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.support2.PreferenceStore
import auth.SessionStore
import com.garreno.app.api.Resource
import com.garreno.app.di.getApiModule
import com.garreno.app.di.getAppModule
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Logging in through the app's UserRepository and Api (as the Koin modules build them) against stubs/. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryLoginTest {

    private lateinit var server: StubServer
    private lateinit var koin: Koin

    @Before
    fun startServerAndKoin() {
        server = StubServer.start(0)
        // Set before startKoin, so any definition that reads the property while the modules are
        // built sees this run's server address.
        System.setProperty("garreno.api.url", server.baseUrl() + "api/v1/")
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(getAppModule(), getApiModule())
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty("garreno.api.url")
    }

    // As UserRepositoryDefinition builds it.
    private fun repository() = UserRepository(koin.get(), koin.get())

    /**
     * Waits up to 10 s for a value that is not LOADING. Each pass idles the main looper so that
     * posted LiveData values are delivered, then sleeps 10 ms to let work on other threads move
     * on. On timeout a still-LOADING resource is returned and fails the status check; if nothing
     * was ever emitted, last!! throws.
     */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        val observer = Observer<Resource<T>> { last = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 10_000
        while ((last == null || last!!.status == Resource.Status.LOADING) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        return last!!
    }

    @Test
    fun loginWithTheSeededPasswordSignsTheUserIn() {
        val repository = repository()
        val session = koin.get<SessionStore>()

        // The stub's login answers 401 unless the password equals the seeded user's stored one. On
        // a match it issues a token and returns the user's JSON as the data.
        val result = repository.login(LoginRequest("ana@example.com", "senha123")).await()
        assertEquals(Resource.Status.SUCCESS, result.status)
        // What the login screen does with a success: the user becomes the session's.
        session.storeUser(result.consumeData() as User)
        assertEquals("ana@example.com", session.getUser()?.email)
        // The typed password is not kept on the device.
        assertNull(koin.get<PreferenceStore>().getObject(String::class.java, "password"))

        // Later calls carry the session's token, so the server answers for this user.
        val me = repository.getUser().await()
        assertEquals(Resource.Status.SUCCESS, me.status)
        // The request carried no name, so this value can only come from the account the server
        // matched.
        assertEquals("Ana Souza", (me.data as User).name)
    }

    @Test
    fun wrongPasswordEndsInTheServersMessage() {
        // "errada" fails the stub's password check, which raises HttpError 401 with the message
        // asserted below. Both must reach the Resource's error unchanged.
        val result = repository().login(LoginRequest("ana@example.com", "errada")).await()

        assertEquals(Resource.Status.ERROR, result.status)
        val error = result.consumeError()
        assertEquals("E-mail ou senha incorretos.", error?.errorMsg)
        assertEquals(401, error?.statusCode)
        assertFalse(koin.get<SessionStore>().isAuthenticated())
        assertNull(koin.get<PreferenceStore>().getObject(String::class.java, "password"))
    }
}
