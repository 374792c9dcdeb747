package auth

import android.content.Context
import android.net.ConnectivityManager
import announcement.ui.AnnouncementState
import app.events.MainEvent
import com.melroren.qube.R
import feature.intro.viewmodel.IntroViewModel
import feature.intro.viewmodel.SollaLinCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import navigation.event.NavigationEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uf.AppContext

/** The start: the intro view model on the app's initialize service, announcements and logout, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContext::class)
class IntroTest {
    private val graph = AuthGraph()
    private val backend = graph.backend
    private val scope = MainScope()

    @After fun tearDown() {
        scope.cancel()
        graph.close()
    }

    private fun string(id: Int) = backend.strings.getString(id)

    /** The intro's result, each urgent announcement on the way confirmed (and so dismissed for its term). */
    private fun IntroViewModel.result(shown: MutableList<String> = mutableListOf()): NavigationEvent {
        debug = { " state=" + uiState.value }
        // What the splash screen does with an announcement's confirmation (app.intro.ui.collectMainEvents).
        mainEventFlow.onEach { if (it is MainEvent.OpenSollaLin) SollaLinCoroutine(it.id) }.launchIn(scope)
        while (true) {
            when (val state = awaitValue { uiState.value.takeIf { it is AnnouncementState.Initialized || it is AnnouncementState.ShowingAnnouncement } }) {
                is AnnouncementState.Initialized -> return state.initializationResult
                is AnnouncementState.ShowingAnnouncement -> {
                    shown += state.announcement.title
                    state.onClick(state.announcement.key)
                    awaitValue { uiState.value.takeIf { (it as? AnnouncementState.ShowingAnnouncement)?.announcement?.key != state.announcement.key } }
                }
                else -> error("unreachable")
            }
        }
    }

    @Test fun `AUTH-1 AUTH-3 the start shows the urgent announcements once, then goes to login without an account and to main with one`() {
        val shown = mutableListOf<String>()
        backend.server.state.hub.announcements.forEach { it.key += "-" + System.nanoTime() }
        assertEquals(NavigationEvent.NavigateToLogin, graph.introViewModel().result(shown))
        backend.signIn("learner@qube.test", "learner-pass")
        assertEquals(NavigationEvent.NavigateToMain, graph.introViewModel().result(shown))
        assertEquals(NavigationEvent.NavigateToMain, graph.introViewModel().result(shown))
        assertEquals(listOf("Planned maintenance", "Alpha Academy"), shown)
    }

    @Test fun `AUTH-2 a minimum version above the app's asks for the update, one at the app's version lets it start`() {
        backend.server.state.hub.versionCode = "261"
        val vm = graph.introViewModel()
        val events = mutableListOf<MainEvent>()
        vm.mainEventFlow.onEach { events += it }.launchIn(scope)
        val error = awaitValue { vm.uiState.value as? AnnouncementState.Error }
        assertEquals(string(R.string.dialog_required_update_title), error.title)
        assertEquals(string(R.string.button_update), error.positiveButtonLabel)
        error.positiveButtonOnClick()
        assertEquals(MainEvent.NavigateUpdatePage, awaitValue { events.firstOrNull() })
        backend.server.state.hub.versionCode = "260"
        assertEquals(NavigationEvent.NavigateToLogin, graph.introViewModel().result())
    }

    @Test fun `AUTH-4 an archived tenant stops the start with its name and logs out, an active one starts`() {
        backend.signIn("learner@qube.test", "beta-pass", "tenant-b")
        runBlocking { graph.push.saveEntry("fcm-token", graph.device.getLabel()) }
        val vm = graph.introViewModel()
        val events = mutableListOf<MainEvent>()
        vm.mainEventFlow.onEach { events += it }.launchIn(scope)
        val error = awaitValue { vm.uiState.value as? AnnouncementState.Error }
        assertEquals(string(R.string.dialog_tenant_archive_title), error.title)
        assertTrue(error.message, "Beta School" in error.message)
        error.positiveButtonOnClick()
        assertEquals(MainEvent.RestartApp, awaitValue { events.firstOrNull() })
        assertEquals(emptyList<String>(), runBlocking { backend.accounts.getAccounts() }.map { it.key })
        backend.signIn("learner@qube.test", "learner-pass")
        assertEquals(NavigationEvent.NavigateToMain, graph.introViewModel().result())
    }

    @Test fun `AUTH-8 switching account makes the chosen one main and the start opens main for it`() {
        val learner = backend.signIn("learner@qube.test", "learner-pass")
        val second = backend.signIn("second@qube.test", "second-pass")
        for (key in listOf(learner, second)) {
            assertEquals(NavigationEvent.NavigateToMain, graph.introViewModel(key).result())
            assertEquals(key, runBlocking { backend.accounts.getCurrentAccount()!!.key })
        }
        runBlocking { graph.changeAccount.refreshSession(learner) }
        assertEquals(listOf(learner), runBlocking { backend.accounts.getAccounts() }.filter { it.isMain }.map { it.key })
    }

    @Test fun `AUTH-9 logout removes the account, its token and its push token, and the start then asks which account`() = runBlocking {
        backend.signIn("learner@qube.test", "learner-pass")
        val second = backend.signIn("second@qube.test", "second-pass")
        graph.push.saveEntry("fcm-token", graph.device.getLabel())
        graph.logout.setFlag(false)
        assertEquals(listOf("acc-a-learner"), backend.accounts.getAccounts().map { it.key })
        assertNull(backend.db.getLyricsDao().findById(second))
        assertTrue(backend.server.run.pushTokens.isEmpty())
        assertEquals(NavigationEvent.NavigateToAccountManagement, graph.introViewModel().result())
    }

    @Test fun `AUTH-15 the tenant website opens signed in with a one-time SSO token`() {
        for ((email, password) in listOf("learner@qube.test" to "learner-pass", "second@qube.test" to "second-pass")) {
            backend.signIn(email, password)
            val url = runBlocking { graph.ssoUrl.get() }
            assertTrue(url, url.startsWith("https://tenant-a.qube.test/app/sso/mobile-app?token="))
            val uri = android.net.Uri.parse(url)
            val page = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.server.url + uri.path + "?" + uri.query)
                .header("Host", uri.host!!).build()).execute().body!!.string()
            assertTrue(page, "Signed in as ${backend.server.state.accounts.single { it.email == email && it.tenant == "tenant-a" }.name}" in page)
        }
    }

    @Test fun `AUTH-17 without a network the start goes offline with an account and to login without one`() {
        val connectivity = backend.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(NavigationEvent.NavigateToLogin, graph.introViewModel().result())
        backend.signIn("learner@qube.test", "learner-pass")
        assertEquals(NavigationEvent.NavigateToOffline, graph.introViewModel().result())
    }
}
