package auth

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.melroren.qube.R
import com.melroren.qube.feature.intro.IntroActivity
import com.melroren.qube.feature.login.login.LoginActivity
import com.melroren.qube.feature.main.MainActivity
import com.melroren.qube.feature.offline.OfflineActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.Launcher
import stubs.server.QubeServer

/** The start from the launcher, against the server stand-in: version, announcements, tenant gate, accounts, offline. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntroTest {
    private val server = QubeServer.start()
    private val app = Launcher()
    private val graph = app.graph
    private val accounts get() = graph.accountLocalRepositoryProvider.get()
    private val ok = app.string(R.string.button_ok)

    @After fun tearDown() {
        app.close()
        server.close()
    }

    @Test fun `AUTH-2 a minimum version above the app's asks for the update, one at the app's version lets it start`() {
        server.state.hub.announcements.clear()
        server.state.hub.versionCode = "261"
        val intro = app.launch(app.launcher)
        app.await(intro, app.string(R.string.dialog_required_update_title))
        // The host (Robolectric) has no Play Store: the update check fails, and the app closes as the update screen does then.
        app.tap(intro, app.string(R.string.button_update))
        assertTrue(intro.isFinishing)
        server.state.hub.versionCode = "260"
        assertTrue(app.start() is LoginActivity)
    }

    @Test fun `AUTH-3 the start shows each urgent announcement once, its OK lets the start go on`() {
        // Dismissals are kept per key in the app's DataStore, which outlives a test: fresh keys here.
        server.state.hub.announcements.forEach { it.key += "-" + System.nanoTime() }
        graph.logIn()
        val intro = app.launch(app.launcher)
        for (title in listOf("Planned maintenance", "Alpha Academy")) {
            app.await(intro, title)
            app.tap(intro, ok)
        }
        assertTrue(app.follow(intro) is MainActivity)
        val again = app.launch(app.launcher)
        app.settle(1_500)
        assertFalse(app.show(again).contains("Planned maintenance"))
        assertTrue(app.follow(again) is MainActivity)
    }

    @Test fun `AUTH-4 an archived tenant stops the start with its name and logs out, an active one starts`() {
        server.state.hub.announcements.clear()
        graph.logIn("learner@qube.test", "beta-pass", "tenant-b")
        val intro = app.launch(app.launcher)
        assertTrue("Beta School" in app.await(intro, app.string(R.string.dialog_tenant_archive_title)))
        app.tap(intro, ok)
        assertTrue(app.follow(intro) is LoginActivity)
        assertEquals(emptyList<String>(), runBlocking { accounts.getAccounts() }.map { it.key })
        graph.logIn()
        assertTrue(app.start() is MainActivity)
    }

    @Test fun `AUTH-8 switching account on the account management screen restarts the app for the chosen account`() {
        graph.logIn()
        graph.logIn("second@qube.test", "second-pass")
        val main = app.main()
        app.tap(main, app.string(R.string.bottom_navigation_mypage))
        app.tap(main, app.string(R.string.list_item_account_management_primary))
        app.tap(main, "learner@qube.test")
        app.tap(main, app.string(R.string.button_change_to_selected_account))
        assertTrue(app.follow(main) is MainActivity)
        assertEquals(listOf("acc-a-learner"), runBlocking { accounts.getAccounts() }.filter { it.isMain }.map { it.key })
    }

    @Test fun `AUTH-9 logout on my page removes the account, its token and its push token, and the start asks which account`() {
        graph.logIn()
        graph.logIn("second@qube.test", "second-pass")
        val main = app.main()
        app.tap(main, app.string(R.string.bottom_navigation_mypage))
        app.tap(main, app.string(R.string.list_item_logout_primary))
        val intro = app.follow(main)
        assertTrue(intro is IntroActivity)
        app.await(intro, "learner@qube.test")
        assertEquals(listOf("acc-a-learner"), runBlocking { accounts.getAccounts() }.map { it.key })
        assertNull(runBlocking { graph.appDatabaseProvider.get().getLyricsDao().findById("acc-a-second") })
        assertTrue(server.run.pushTokens.isEmpty())
    }

    @Test fun `AUTH-15 the empty ticket list's web button opens the tenant website signed in with a one-time SSO token`() {
        graph.logIn("master@qube.test", "master-pass")
        val main = app.main()
        app.tap(main, app.string(R.string.bottom_navigation_tickets))
        app.tap(main, "클래스/패키지")
        app.await(main, app.string(R.string.datacase_tickets_empty_message))
        // Each tap asks for a new one-time token and opens the tenant's SSO page in the browser.
        val urls = (1..2).map {
            app.tap(main, app.string(R.string.datacase_tickets_empty_button))
            awaitValue { shadowOf(main).nextStartedActivity }.also { assertEquals(Intent.ACTION_VIEW, it.action) }.data!!
        }
        assertEquals(2, urls.map { it.getQueryParameter("token") }.distinct().size)
        for (uri in urls) {
            assertEquals("https://tenant-a.qube.test/app/sso/mobile-app", uri.buildUpon().clearQuery().build().toString())
            val page = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url + uri.path + "?" + uri.query)
                .header("Host", uri.host!!).build()).execute().body!!.string()
            assertTrue(page, "Signed in as Park Teacher" in page)
        }
    }

    @Test fun `AUTH-17 without a network the start goes to login without an account and offline with one`() {
        val connectivity = app.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertTrue(app.start() is LoginActivity)
        graph.logIn()
        assertTrue(app.start() is OfflineActivity)
        // Nor does such a device reach the server (nothing answers at its address): the announcements can't be fetched, and the
        // start still goes offline.
        server.close()
        System.setProperty(QubeServer.PROPERTY, server.url)
        assertTrue(app.start() is OfflineActivity)
    }
}
