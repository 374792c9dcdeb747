package auth

import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.edit
import app.datastore.blockedPushTypes
import app.datastore.dataStore
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.RemoteMessage
import com.melroren.qube.core.notification.QubeFirebaseMessagingService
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
import ui.FcmTokenListener

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val graph = AuthGraph()

    @After fun tearDown() {
        // The preferences file outlives the test (one DataStore per process): the blocked types set here go.
        runBlocking { graph.context.dataStore.edit { it.clear() } }
        graph.close()
    }

    @Test fun `AUTH-11 the device's push token is registered for the account, and a failed token task ends at once`() = runBlocking {
        val key = graph.signIn("learner@qube.test", "learner-pass")
        graph.app.deviceRegistrationRepositoryProvider.get().saveEntry("fcm-token-1", "device-1")
        val registered = graph.server.run.pushTokens.getValue("device-1")
        assertEquals(key, registered["account"])
        assertEquals("fcm-token-1", registered["token"])
        assertEquals("PLAYER", registered["appType"])
        try {
            withTimeout(1_000) {
                suspendCancellableCoroutine<String> { FcmTokenListener(it).onComplete(Tasks.forException(IllegalStateException("no token"))) }
            }
            fail("a failed token task gives no token")
        } catch (e: IllegalStateException) {
            assertEquals("no token", e.message)
        }
    }

    @Test fun `AUTH-12 OFF-12 a pushed message shows as a notification on its source's channel, a blocked type shows none`() {
        val service = Robolectric.buildService(QubeFirebaseMessagingService::class.java).create().get()
        fun push(key: String, type: String) = service.onMessageReceived(RemoteMessage.Builder("qube@fcm").setData(mapOf(
            "key" to key, "type" to type, "title" to "New answer $key", "body" to "<b>Your question</b> was answered",
            "link" to "qube://notification?page=myQuestion&accountKey=acc-a-learner", "tenantId" to "tenant-a",
        )).build())
        push("n1", "ADMIN_QNA")
        push("n2", "ADMIN_REVIEW")
        runBlocking { graph.app.preferenceStoreProvider.get().putPreference(blockedPushTypes, setOf("ADMIN_SHIPPING")) }
        push("n3", "ADMIN_SHIPPING")
        val manager = shadowOf(graph.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(listOf("New answer n1", "New answer n2"),
            manager.allNotifications.map { it.extras.getString("android.title")!! }.sorted())
        assertTrue(manager.allNotifications.all { it.channelId == "Organization notices" })
    }
}
