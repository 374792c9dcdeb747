package content

import auth.logIn
import android.content.ComponentName
import android.content.Intent
import app.di.AppComponent
import com.melroren.qube.feature.main.MainActivity
import com.melroren.qube.feature.videocontent.service.PlayBackService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.Launcher
import stubs.server.QubeServer

/**
 * The learner of tenant-a, logged in through the app's own login service, in the app started from the launcher against
 * the server stand-in; the lesson player binds the playback service, as a device binds it.
 */
class LearnerApp {
    val server = QubeServer.start()
    val app = Launcher()
    val application = app.application
    val graph = application.generatedComponent() as AppComponent
    private val playback = Robolectric.setupService(PlayBackService::class.java)

    init {
        shadowOf(application).setComponentNameAndServiceForBindService(ComponentName(application, PlayBackService::class.java), playback.onBind(Intent()))
    }

    fun string(id: Int): String = application.getString(id)

    /** Logs in and starts the app from the launcher: the main screen, on home. */
    fun main(): MainActivity {
        graph.logIn()
        // A slow intro (a busy machine) may outlast the launcher's quiet time: it is followed on until the main screen.
        var screen = app.start()
        repeat(3) { if (screen !is MainActivity) screen = app.follow(screen) }
        return screen as MainActivity
    }

    /** Taps each label in turn, each waited for. */
    fun MainActivity.tap(vararg labels: String) = labels.forEach { app.tap(this, it) }

    /** Waits for each text to show; gives what shows. */
    fun MainActivity.await(vararg texts: String): String = texts.map { app.await(this, it) }.last()

    /** Lets the app run (its clock too) until [read] gives a value. */
    fun <T : Any> awaitValue(read: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) read()?.let { return it } ?: app.settle(100)
        throw AssertionError("no value within 15 s")
    }

    /** The system back, as the device's back button gives it. */
    fun MainActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        app.settle(1_000)
    }

    fun close() {
        playback.onDestroy()
        app.close()
        server.close()
    }
}
