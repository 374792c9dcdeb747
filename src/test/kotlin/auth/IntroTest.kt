package auth

import android.content.Context
import android.net.ConnectivityManager
import announcement.ui.AnnouncementState
import app.events.MainEvent
import com.melroren.qube.R
import com.melroren.qube.feature.intro.IntroActivity
import dagger.hilt.EntryPoints
import feature.intro.viewmodel.IntroViewModel
import feature.intro.viewmodel.RouteProvider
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

/** The start: the intro view model from the program's graph, announcements and logout, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private val graph = AuthGraph()
    private val app = graph.app
    private val scope = MainScope()

    @After fun tearDown() {
        scope.cancel()
        graph.close()
    }

    private fun string(id: Int) = graph.strings.getString(id)

    /** The intro screen's view model, made by the factory the screen takes from its activity's entry point. */
    private fun intro(accountKey: String? = null): IntroViewModel =
        EntryPoints.get(graph.created(IntroActivity::class.java), RouteProvider::class.java).currentRoute().createViewModel(accountKey)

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
        graph.server.state.hub.announcements.forEach { it.key += "-" + System.nanoTime() }
        assertEquals(NavigationEvent.NavigateToLogin, intro().result(shown))
        graph.signIn("learner@qube.test", "learner-pass")
        assertEquals(NavigationEvent.NavigateToMain, intro().result(shown))
        assertEquals(NavigationEvent.NavigateToMain, intro().result(shown))
        assertEquals(listOf("Planned maintenance", "Alpha Academy"), shown)
    }

    @Test fun `AUTH-2 a minimum version above the app's asks for the update, one at the app's version lets it start`() {
        graph.server.state.hub.versionCode = "261"
        val vm = intro()
        val events = mutableListOf<MainEvent>()
        vm.mainEventFlow.onEach { events += it }.launchIn(scope)
        val error = awaitValue { vm.uiState.value as? AnnouncementState.Error }
        assertEquals(string(R.string.dialog_required_update_title), error.title)
        assertEquals(string(R.string.button_update), error.positiveButtonLabel)
        error.positiveButtonOnClick()
        assertEquals(MainEvent.NavigateUpdatePage, awaitValue { events.firstOrNull() })
        graph.server.state.hub.versionCode = "260"
        assertEquals(NavigationEvent.NavigateToLogin, intro().result())
    }

    @Test fun `AUTH-4 an archived tenant stops the start with its name and logs out, an active one starts`() {
        graph.signIn("learner@qube.test", "beta-pass", "tenant-b")
        runBlocking { app.deviceRegistrationRepositoryProvider.get().saveEntry("fcm-token", app.deviceRepositoryProvider.get().getLabel()) }
        val vm = intro()
        val events = mutableListOf<MainEvent>()
        vm.mainEventFlow.onEach { events += it }.launchIn(scope)
        val error = awaitValue { vm.uiState.value as? AnnouncementState.Error }
        assertEquals(string(R.string.dialog_tenant_archive_title), error.title)
        assertTrue(error.message, "Beta School" in error.message)
        error.positiveButtonOnClick()
        assertEquals(MainEvent.RestartApp, awaitValue { events.firstOrNull() })
        assertEquals(emptyList<String>(), runBlocking { graph.accounts.getAccounts() }.map { it.key })
        graph.signIn("learner@qube.test", "learner-pass")
        assertEquals(NavigationEvent.NavigateToMain, intro().result())
    }

    @Test fun `AUTH-8 switching account makes the chosen one main and the start opens main for it`() {
        val learner = graph.signIn("learner@qube.test", "learner-pass")
        val second = graph.signIn("second@qube.test", "second-pass")
        for (key in listOf(learner, second)) {
            assertEquals(NavigationEvent.NavigateToMain, intro(key).result())
            assertEquals(key, runBlocking { graph.accounts.getCurrentAccount()!!.key })
        }
        runBlocking { app.changeAccountUseCaseProvider.get().refreshSession(learner) }
        assertEquals(listOf(learner), runBlocking { graph.accounts.getAccounts() }.filter { it.isMain }.map { it.key })
    }

    @Test fun `AUTH-9 logout removes the account, its token and its push token, and the start then asks which account`() = runBlocking {
        graph.signIn("learner@qube.test", "learner-pass")
        val second = graph.signIn("second@qube.test", "second-pass")
        app.deviceRegistrationRepositoryProvider.get().saveEntry("fcm-token", app.deviceRepositoryProvider.get().getLabel())
        app.refreshLoginUseCaseProvider.get().setFlag(false)
        assertEquals(listOf("acc-a-learner"), graph.accounts.getAccounts().map { it.key })
        assertNull(graph.db.getLyricsDao().findById(second))
        assertTrue(graph.server.run.pushTokens.isEmpty())
        assertEquals(NavigationEvent.NavigateToAccountManagement, intro().result())
    }

    @Test fun `AUTH-15 the tenant website opens signed in with a one-time SSO token`() {
        for ((email, password) in listOf("learner@qube.test" to "learner-pass", "second@qube.test" to "second-pass")) {
            graph.signIn(email, password)
            val url = runBlocking { app.logoutUseCaseProvider.get().get() }
            assertTrue(url, url.startsWith("https://tenant-a.qube.test/app/sso/mobile-app?token="))
            val uri = android.net.Uri.parse(url)
            val page = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(graph.server.url + uri.path + "?" + uri.query)
                .header("Host", uri.host!!).build()).execute().body!!.string()
            assertTrue(page, "Signed in as ${graph.server.state.accounts.single { it.email == email && it.tenant == "tenant-a" }.name}" in page)
        }
    }

    @Test fun `AUTH-17 without a network the start goes offline with an account and to login without one`() {
        val connectivity = graph.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(NavigationEvent.NavigateToLogin, intro().result())
        graph.signIn("learner@qube.test", "learner-pass")
        assertEquals(NavigationEvent.NavigateToOffline, intro().result())
    }
}
