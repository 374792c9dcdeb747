package auth

import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.edit
import app.datastore.blockedPushTypes
import app.datastore.dataStore
import com.google.firebase.messaging.RemoteMessage
import com.melroren.qube.core.notification.QubeFirebaseMessagingService
import com.melroren.qube.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.Launcher
import start.ShadowFirebaseMessaging
import stubs.server.QubeServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest {
    private val server = QubeServer.start()
    private val app = Launcher()
    private val graph = app.graph

    init { server.state.hub.announcements.clear() }

    @After fun tearDown() {
        // The preferences file outlives the test (one DataStore per process): the blocked types set here go.
        runBlocking { app.application.dataStore.edit { it.clear() } }
        ShadowFirebaseMessaging.failure = null
        app.close()
        server.close()
    }

    @Test fun `AUTH-11 after a login on the login screen the start registers this device's push token for the account`() {
        val login = app.start()
        app.fillLogin(login, "learner@qube.test", "learner-pass", "Alpha Academy")
        assertTrue(app.follow(login) is MainActivity)
        val device = graph.deviceRepositoryProvider.get().getLabel()
        assertEquals(mapOf("account" to "acc-a-learner", "token" to ShadowFirebaseMessaging.token, "appType" to "PLAYER"),
            server.run.pushTokens[device]?.filterKeys { it in setOf("account", "token", "appType") })
    }

    @Test fun `the start goes on when the device gives no push token`() {
        ShadowFirebaseMessaging.failure = IllegalStateException("no token")
        graph.logIn()
        val begun = System.currentTimeMillis()
        assertTrue(app.start() is MainActivity)
        assertTrue(System.currentTimeMillis() - begun < 25_000)
        assertTrue(server.run.pushTokens.isEmpty())
    }

    @Test fun `AUTH-12 OFF-12 a message pushed while the app runs shows as a notification on its source's channel, a blocked type shows none`() {
        graph.logIn()
        app.main()
        val service = Robolectric.buildService(QubeFirebaseMessagingService::class.java).create().get()
        fun push(key: String, type: String) = service.onMessageReceived(RemoteMessage.Builder("qube@fcm").setData(mapOf(
            "key" to key, "type" to type, "title" to "New answer $key", "body" to "<b>Your question</b> was answered",
            "link" to "qube://notification?page=myQuestion&accountKey=acc-a-learner", "tenantId" to "tenant-a",
        )).build())
        push("n1", "ADMIN_QNA")
        push("n2", "ADMIN_REVIEW")
        runBlocking { graph.preferenceStoreProvider.get().putPreference(blockedPushTypes, setOf("ADMIN_SHIPPING")) }
        push("n3", "ADMIN_SHIPPING")
        val manager = shadowOf(app.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(listOf("New answer n1", "New answer n2"),
            manager.allNotifications.map { it.extras.getString("android.title")!! }.sorted())
        assertTrue(manager.allNotifications.all { it.channelId == "Organization notices" })
    }
}
