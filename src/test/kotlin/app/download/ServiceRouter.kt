package app.download

import android.app.Service
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.time.Duration

/**
 * Plays the system's part for the app's services under Robolectric: every intent the app starts a service with is
 * handed to that service (created on first use), and the main looper runs while real time passes.
 */
class ServiceRouter {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    val controllers = LinkedHashMap<Class<*>, ServiceController<out Service>>()
    val delivered = ArrayList<Intent>()
    private var startId = 0

    @Suppress("UNCHECKED_CAST")
    fun <T : Service> service(type: Class<T>): T =
        controllers.getOrPut(type) { Robolectric.buildService(type).create() }.get() as T

    /** Hands on every started-service intent waiting; returns how many. */
    fun deliver(): Int {
        var n = 0
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return n
            val type = Class.forName(intent.component!!.className)
            service(type.asSubclass(Service::class.java))
            controllers[type]!!.withIntent(intent).startCommand(0, ++startId)
            delivered += intent
            n++
        }
    }

    /** Runs services and the main looper until [done] holds, or fails after [seconds]. */
    fun until(seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; delivered ${delivered.map { it.action }}")
            deliver()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        deliver()
    }

    fun destroy() {
        controllers.values.forEach { runCatching { it.destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
