package auth

import android.app.NotificationManager
import android.content.Context
import app.config.DownloadItem
import app.download.port.DownloadPolicy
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
import org.robolectric.annotation.Config
import uf.AppContext
import ui.FcmTokenListener
import ui.NotificationRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = AppContext::class)
class PushTest {
    private val backend = AuthBackend()

    @After fun tearDown() = backend.close()

    @Test fun `AUTH-11 the device's push token is registered for the account, and a failed token task ends at once`() = runBlocking {
        val key = backend.signIn("learner@qube.test", "learner-pass")
        NotificationRepositoryImpl(backend.accountApi, backend.tokens).saveEntry("fcm-token-1", "device-1")
        val registered = backend.server.run.pushTokens.getValue("device-1")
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

    @Test fun `AUTH-12 a pushed message shows as a notification on its source's channel, a blocked type shows none`() {
        val blocked = mutableSetOf<DownloadItem>()
        val service = Robolectric.buildService(QubeFirebaseMessagingService::class.java).get().apply {
            alarmConfigurationUseCase = object : DownloadPolicy {
                override fun canDownload(item: DownloadItem) = item in blocked
            }
        }
        fun push(key: String, type: String) = service.onMessageReceived(RemoteMessage.Builder("qube@fcm").setData(mapOf(
            "key" to key, "type" to type, "title" to "New answer $key", "body" to "<b>Your question</b> was answered",
            "link" to "qube://notification?page=myQuestion&accountKey=acc-a-learner", "tenantId" to "tenant-a",
        )).build())
        push("n1", "ADMIN_QNA")
        push("n2", "ADMIN_REVIEW")
        blocked += DownloadItem.ADMIN_SHIPPING
        push("n3", "ADMIN_SHIPPING")
        val manager = shadowOf(backend.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(listOf("New answer n1", "New answer n2"),
            manager.allNotifications.map { it.extras.getString("android.title")!! }.sorted())
        assertTrue(manager.allNotifications.all { it.channelId == "Organization notices" })
    }
}
