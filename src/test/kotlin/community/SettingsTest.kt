package community

import android.Manifest
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.availability.ServiceAvailability
import app.datastore.dataStore
import app.offline.dto.AccountDTO
import com.google.gson.JsonObject
import com.melroren.qube.R
import dagger.internal.Provider
import io.sentry.ITransportFactory
import io.sentry.Sentry
import io.sentry.SentryEnvelope
import io.sentry.SentryItemType
import io.sentry.transport.ITransport
import io.sentry.transport.RateLimiter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ShadowFirebaseMessaging

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    // The store answers that a newer version exists (the Play service is the device's); set before the graph's first use.
    private val app = Community { it.deviceInfoSourceProvider = Provider { object : ServiceAvailability { override suspend fun isAvailable() = true } } }

    @After fun tearDown() {
        app.close()
        // The preferences file outlives the test (one DataStore per process): the settings changed here go.
        runBlocking { app.context.dataStore.edit { it.clear() } }
    }

    private fun storedConfiguration() = runBlocking { app.graph.getSettingsUseCaseProvider.get().load() }

    @Test fun `COMM-12 my page shows the main account and its tenant, follows an account switch, and its rows and update button act`() {
        app.tap("My page")
        app.await("learner@qube.test")
        app.await("Alpha Academy")

        app.login("second@qube.test", "second-pass")
        app.await("second@qube.test")
        assertFalse("learner@qube.test" in app.shown())

        app.tap(app.string(R.string.button_update))
        val store = shadowOf(app.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "market://details?id=${app.context.packageName}", store.action to store.dataString)

        app.tap(app.string(R.string.list_item_user_feedback_primary))
        app.await("Feedback")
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
            val send = app.string(R.string.list_item_user_feedback_primary)
            app.tap("My page")
            app.tap(send)
            app.await("Feedback")
            // Nothing to send yet: the screen's send button is disabled.
            assertTrue(app.app.clickable(app.main, send)!!.config.contains(SemanticsProperties.Disabled))
            app.type("The quiz page froze.")
            app.tap(send, ms = 2_000)
            awaitMain { sent.flatMap { it.items }.any { it.header.type == SentryItemType.UserFeedback } }
            val report = sent.flatMap { it.items }.single { it.header.type == SentryItemType.UserFeedback }
            val json = String(report.data)
            assertTrue(json, "\"comments\":\"The quiz page froze.\"" in json && "\"email\":\"learner@qube.test\"" in json)
            app.await("learner@qube.test")
        } finally {
            Sentry.close()
        }
    }

    @Test fun `COMM-15 setting switches and the default speed are stored, the speed test row routes, and the debug group shows for company accounts only`() {
        app.tap("setting")
        app.await(app.string(R.string.list_item_setting_default_playback_speed_primary))
        val before = storedConfiguration()
        app.tap("setting_list_item_background_play")
        awaitMain { storedConfiguration().enableBackgroundPlay != before.enableBackgroundPlay }
        app.tap("setting_list_item_alert_cellular_data")
        awaitMain { storedConfiguration().enableCellularUsingAlert != before.enableCellularUsingAlert }
        app.tap(app.string(R.string.list_item_setting_default_playback_speed_primary))
        app.tap(app.string(R.string.bottom_sheet_item_playback_speed, "1.5"))
        awaitMain { storedConfiguration().defaultSpeed == 1.5f }
        app.await(app.string(R.string.bottom_sheet_item_playback_speed_default, "1.5"))
        assertFalse("디버그" in app.shown())

        runBlocking {
            val accounts = app.graph.accountLocalRepositoryProvider.get()
            accounts.getAccounts().forEach { accounts.updateAccount(it.withMain(false)) }
            app.graph.appDatabaseProvider.get().getAlbumDao().update(AccountDTO("acc-dev", "dev@company.example", "Dev", "tenant-a", "", true, JsonObject().apply {
                addProperty("hasAdminAccess", false); addProperty("hasMasterAccess", false)
            }))
        }
        app.await("디버그")
    }

    @Test fun `COMM-16 the push switch mirrors the notification permission and opens the system's notification settings`() {
        val push = app.string(R.string.list_item_setting_push_alarm_primary)
        fun on() = app.app.all(app.app.clickable(app.main, push)!!).any { it.config.getOrNull(SemanticsProperties.Selected) == true }
        app.tap("setting")
        app.await(push)
        assertFalse(on())
        app.tap(push)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app.main).nextStartedActivity.action)

        shadowOf(app.context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.app.controllers.last().pause().resume()
        app.app.settle(500)
        assertTrue(on())
    }

    @Test fun `COMM-17 the speed test downloads from this machine's server and shows the measured speed`() {
        app.tap("setting")
        app.tap("setting_list_item_network_speed")
        app.tap(app.string(R.string.button_network_speed_test_start))
        val again = app.string(R.string.button_network_speed_test_restart)
        val end = System.currentTimeMillis() + 60_000
        while (again !in app.shown() && System.currentTimeMillis() < end) app.app.settle(500)
        val shown = app.shown().lines().filter { Regex("^[0-9]+([.,][0-9])?$").matches(it) }
        assertTrue(app.shown(), shown.single().replace(',', '.').toFloat() > 0f)
    }

    @Test fun `COMM-18 the debug screen lists the device, its push token and the stored accounts and tenants`() {
        app.login("learner@qube.test", "beta-pass", "tenant-b")
        // The archived tenant-b's account is main after its login: tenant-a's is made main again, as the account switch does.
        runBlocking {
            val accounts = app.graph.accountLocalRepositoryProvider.get()
            accounts.getAccounts().forEach { accounts.updateAccount(it.withMain(it.tenantId == "tenant-a")) }
        }
        // The debug row shows for company accounts only (see COMM-15); the stand-in's accounts are none: the route is opened.
        app.open("debug")
        app.await("Beta School")
        app.await("Alpha Academy")
        app.await(app.graph.deviceRepositoryProvider.get().getLabel())
        app.await(ShadowFirebaseMessaging.token)
    }
}
