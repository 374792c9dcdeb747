package auth

import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.edit
import app.datastore.blockedPushTypes
import app.datastore.dataStore
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.RemoteMessage
import com.melroren.qube.core.notification.QubeFirebaseMessagingService
import com.melroren.qube.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.Launcher
import stubs.server.QubeServer
import ui.FcmTokenListener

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
        app.close()
        server.close()
    }

    @Test fun `AUTH-11 the start goes on when the host gives no push token, and a token is registered for each main account`() {
        graph.logIn()
        graph.logIn("second@qube.test", "second-pass")
        // The host (Robolectric) has no Firebase: its token task fails, and the start must not wait for it.
        val begun = System.currentTimeMillis()
        assertTrue(app.start() is MainActivity)
        assertTrue(System.currentTimeMillis() - begun < 25_000)
        try {
            runBlocking { withTimeout(1_000) { suspendCancellableCoroutine<String> { FcmTokenListener(it).onComplete(Tasks.forException(IllegalStateException("no token"))) } } }
            fail("a failed token task gives no token")
        } catch (e: IllegalStateException) {
            assertEquals("no token", e.message)
        }
        // What the start does with the host's token, for each account made main.
        for ((key, device) in listOf("acc-a-second" to "device-1", "acc-a-learner" to "device-2")) runBlocking {
            graph.changeAccountUseCaseProvider.get().refreshSession(key)
            graph.deviceRegistrationRepositoryProvider.get().saveEntry("fcm-$key", device)
            assertEquals(mapOf("account" to key, "token" to "fcm-$key", "appType" to "PLAYER"),
                server.run.pushTokens.getValue(device).filterKeys { it in setOf("account", "token", "appType") })
        }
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
