package community

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alertdialog.LocalAlertDialogHost
import app.alertdialog.LocalBottomSheetHost
import app.alertdialog.LocalMainCoroutineScope
import app.alertdialog.LocalNavController
import app.alertdialog.LocalSnackBarHostState
import app.alertdialog.ResourceProvider
import app.alertdialog.rememberAlertDialogHost
import app.availability.ServiceAvailability
import app.bottomsheet.rememberBottomSheetHost
import app.debug.DebugScreen
import app.offline.dto.AccountDTO
import app.privacy.PrivacyPolicyDialog
import app.speedtest.SpeedTestScreen
import app.sync.SyncStateStore
import app.ui.BaseViewModel
import auth.AuthGraph
import com.google.gson.JsonObject
import com.melroren.qube.feature.debug.DebugViewModel
import com.melroren.qube.feature.setting.viewmodel.SettingViewModel
import com.melroren.qube.feedback.ui.FeedBackViewModel
import com.melroren.qube.profile.ui.viewmodel.MyPageViewModel
import feature.setting.ui.SettingScreen
import feedback.report.FeedBackScreen
import io.sentry.ITransportFactory
import io.sentry.Sentry
import io.sentry.SentryEnvelope
import io.sentry.SentryItemType
import io.sentry.transport.ITransport
import io.sentry.transport.RateLimiter
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import app.datastore.dataStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import dagger.internal.Provider
import profile.ui.MyPageScreen
import setting.PushAlarmSetting

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    private val graph = AuthGraph()
    private lateinit var nav: NavHostController

    @After fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        // The preferences file outlives the test (one DataStore per process): the settings changed here go.
        runBlocking { graph.context.dataStore.edit { it.clear() } }
        graph.close()
    }

    /** [screen] as the main activity hosts a route: the UI kit's hosts provided, [vm] in the route's view-model store. */
    private fun show(vm: BaseViewModel?, screen: @Composable () -> Unit) {
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        if (vm != null) ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
        })[vm.javaClass]
        rule.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(
                LocalMainCoroutineScope provides rememberCoroutineScope(),
                LocalNavController provides nav,
                LocalAlertDialogHost provides rememberAlertDialogHost(),
                LocalBottomSheetHost provides rememberBottomSheetHost(),
                LocalSnackBarHostState provides remember { SnackbarHostState() },
                ResourceProvider provides graph.strings,
            ) {
                NavHost(nav, startDestination = "screen") {
                    composable("screen") { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { screen() } }
                    for (route in listOf("setting", "feedback", "speedTest", "debug", "myQuestion", "qrcode", "accountManagement")) {
                        composable(route) {}
                    }
                }
            }
        }
    }

    private fun route() = nav.currentDestination?.route

    private fun storedConfiguration() = runBlocking { graph.app.getSettingsUseCaseProvider.get().load() }

    @Test fun `COMM-12 my page shows the main account and its tenant, follows an account switch, and its rows and update button act`() {
        // The store answers that a newer version exists (the Play service is the device's).
        graph.app.deviceInfoSourceProvider = Provider { object : ServiceAvailability { override suspend fun isAvailable() = true } }
        graph.signIn("learner@qube.test", "learner-pass")
        val vm = graph.viewModel<MyPageViewModel>()
        show(vm) { MyPageScreen() }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("learner@qube.test")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Alpha Academy").assertExists()

        graph.signIn("second@qube.test", "second-pass")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("second@qube.test")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("learner@qube.test").assertDoesNotExist()

        rule.onNodeWithText(graph.strings.getString(com.melroren.qube.R.string.button_update)).performScrollTo().performClick()
        rule.waitForIdle()
        val store = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "market://details?id=${graph.context.packageName}", store.action to store.dataString)

        rule.onNodeWithTag("list_item_user_feedback").performScrollTo().performClick()
        rule.waitUntil(5_000) { route() == "feedback" }
    }

    @Test fun `COMM-14 feedback is reported with the account's name and e-mail, then the screen goes back`() {
        val sent = java.util.Collections.synchronizedList(mutableListOf<SentryEnvelope>())
        Sentry.init { options ->
            options.dsn = "https://key@sentry.qube.test/1"
            options.setTransportFactory(ITransportFactory { _, _ -> object : ITransport {
                override fun send(envelope: SentryEnvelope, hint: io.sentry.Hint) { sent += envelope }
                override fun flush(timeoutMillis: Long) {}
                override fun getRateLimiter(): RateLimiter? = null
                override fun close(isRestarting: Boolean) {}
                override fun close() {}
            } })
        }
        try {
            graph.signIn("learner@qube.test", "learner-pass")
            val vm = graph.viewModel<FeedBackViewModel>()
            val backs = collected(vm.navigateBackFlow)
            show(vm) { FeedBackScreen() }
            val send = rule.onNodeWithText(graph.strings.getString(com.melroren.qube.R.string.list_item_user_feedback_primary))
            send.performClick()
            rule.waitForIdle()
            assertTrue(sent.isEmpty())
            rule.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("The quiz page froze.")
            send.performClick()
            awaitClock { backs.isNotEmpty() }
            val report = sent.flatMap { it.items }.single { it.header.type == SentryItemType.UserFeedback }
            val json = String(report.data)
            assertTrue(json, "\"comments\":\"The quiz page froze.\"" in json && "\"email\":\"learner@qube.test\"" in json)
        } finally {
            Sentry.close()
        }
    }

    @Test fun `COMM-15 setting switches and the default speed are stored, the speed test row routes, and the debug group shows for company accounts only`() {
        graph.signIn("learner@qube.test", "learner-pass")
        val vm = graph.viewModel<SettingViewModel>()
        show(vm) { SettingScreen() }
        awaitMain { vm.uiState.value !== settings.ui.SettingUiState.Default }
        val before = storedConfiguration()
        rule.onNodeWithTag("setting_list_item_background_play").performScrollTo().performClick()
        awaitMain { storedConfiguration().enableBackgroundPlay != before.enableBackgroundPlay }
        rule.onNodeWithTag("setting_list_item_alert_cellular_data").performScrollTo().performClick()
        awaitMain { storedConfiguration().enableCellularUsingAlert != before.enableCellularUsingAlert }
        rule.onNodeWithTag("setting_list_item_download_video_only_wifi").performScrollTo().performClick()
        awaitMain { vm.uiState.value.videoDownloadUsingOnlyWifi }
        vm.uiState.value.onClickPlaybackDefaultSpeed(1.5f)
        awaitMain { storedConfiguration().defaultSpeed == 1.5f && vm.uiState.value.playbackDefaultSpeed == 1.5f }
        assertFalse(vm.uiState.value.isShowDebugButton)

        rule.onNodeWithTag("setting_list_item_network_speed").performScrollTo().performClick()
        rule.waitUntil(5_000) { route() == "speedTest" }

        runBlocking {
            graph.accounts.getAccounts().forEach { graph.accounts.updateAccount(it.withMain(false)) }
            graph.db.getAlbumDao().update(AccountDTO("acc-dev", "dev@company.example", "Dev", "tenant-a", "", true, JsonObject().apply {
                addProperty("hasAdminAccess", false); addProperty("hasMasterAccess", false)
            }))
        }
        awaitMain { vm.uiState.value.isShowDebugButton }
    }

    @Test fun `COMM-16 the push switch mirrors the notification permission and opens the system's notification settings`() {
        show(null) { PushAlarmSetting() }
        rule.onNode(isSelectable()).assertIsNotSelected().performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(rule.activity).nextStartedActivity.action)

        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        rule.onNode(isSelectable()).assertIsSelected()
    }

    @Test fun `COMM-17 the speed test downloads from this machine's server and shows the measured speed`() {
        show(null) { SpeedTestScreen() }
        val start = graph.strings.getString(com.melroren.qube.R.string.button_network_speed_test_start)
        val again = graph.strings.getString(com.melroren.qube.R.string.button_network_speed_test_restart)
        rule.onNodeWithText(start).performClick()
        rule.waitUntil(60_000) { rule.onAllNodes(hasText(again)).fetchSemanticsNodes().isNotEmpty() }
        val shown = rule.onAllNodes(hasText(Regex("^[0-9]+([.,][0-9])?$"))).fetchSemanticsNodes()
            .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString() }
        assertTrue(shown.toString(), shown.single().replace(',', '.').toFloat() > 0f)
    }

    @Test fun `COMM-18 the debug screen lists the stored accounts and tenants`() {
        graph.signIn("learner@qube.test", "learner-pass")
        graph.signIn("learner@qube.test", "beta-pass", "tenant-b")
        // The push token is the device's (Firebase messaging): it hands one in.
        val device = graph.app.deviceRepositoryProvider.get()
        graph.app.deviceRepositoryProvider = Provider { object : SyncStateStore by device { override suspend fun readToken() = "fcm-token-1" } }
        val vm = graph.viewModel<DebugViewModel>()
        show(vm) { DebugScreen() }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Beta School")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Alpha Academy").assertExists()
        rule.onNodeWithText("fcm-token-1").assertExists()
        assertEquals(2, rule.onAllNodes(hasText("learner@qube.test")).fetchSemanticsNodes().size)
    }

    @Test fun `COMM-19 the privacy dialog shows the policy page and its close button dismisses it`() {
        var open by androidx.compose.runtime.mutableStateOf(true)
        val url = graph.server.url + "/app/privacy-policy"
        show(null) { if (open) PrivacyPolicyDialog(url) { open = false } }
        rule.waitForIdle()
        val loaded = webViews().map { shadowOf(it).lastLoadedUrl }
        assertEquals(loaded.toString(), listOf(url), loaded)
        rule.onNodeWithText(graph.strings.getString(com.melroren.qube.R.string.toolbar_policy)).assertExists()
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitForIdle()
        assertFalse(open)
    }
}

/** Runs the main looper, its clock moving on, until [done] holds (the view models wait with delay). */
private fun awaitClock(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}

/** The web views of every window (the dialog has its own). */
private fun webViews(): List<android.webkit.WebView> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST") val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
    fun all(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    return names.flatMap { all(global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as android.view.View) }
        .filterIsInstance<android.webkit.WebView>()
}

private fun hasText(regex: Regex) = androidx.compose.ui.test.SemanticsMatcher("text matches $regex") { node ->
    node.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.any { regex.matches(it.text) } == true
}
