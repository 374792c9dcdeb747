package galvavik.video

import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaSession
import android.os.Looper
import androidx.core.os.bundleOf
import app.di.AppComponent
import auth.logIn
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.melroren.qube.R
import com.melroren.qube.feature.main.MainActivity
import com.melroren.qube.feature.videocontent.service.PlayBackService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import start.Launcher
import stubs.server.QubeServer
import stubs.server.progressOf
import java.time.Duration

/** LEARN-10, LEARN-15 and LEARN-19 from the launcher: the klass room plays its video lessons under the screen's controls. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class VideoLessonJobTest {
    private val server = QubeServer.start()
    private val app = Launcher()
    private val application = app.application
    private val service = Robolectric.setupService(PlayBackService::class.java)
    private val ticket = "00000000-0000-4000-8000-000000000101"

    @After fun tearDown() {
        service.onDestroy()
        app.close()
        server.close()
    }

    private val exo get() = service.player?.let { ReflectionHelpers.getField<ExoPlayer?>(it, "player") }

    /** Runs the app, its clock ahead of the wall clock, until [done] holds (the player works on its own threads). */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what: exo ${exo?.playbackState} " +
                    "${exo?.currentMediaItem?.localConfiguration?.uri} ${exo?.playerError}\n" + app.show(app.controllers.last().get())
            }
            repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
            Thread.sleep(40)
        }
    }

    private fun playing(video: Long, file: String = "master.m3u8") = until("video $video playing from $file") {
        exo?.isPlaying == true && exo?.currentMediaItem?.localConfiguration?.uri.toString() == "${server.url}/media/$video/$file"
    }

    private val graph = application.generatedComponent() as AppComponent

    /** The klass room of klass 101, opened in the app started from the launcher. */
    private fun room(): MainActivity {
        graph.logIn()
        // The host binds the lesson player to the playback service, as a device would.
        shadowOf(application).setComponentNameAndServiceForBindService(ComponentName(application, PlayBackService::class.java), service.onBind(Intent()))
        val main = app.start(quietMs = 8_000) as MainActivity
        return app.open(main, "galvaVik?klassId=101&ticketKey=$ticket")
    }

    /** Under Robolectric no session service hands the controller's transport calls on to the session: the test does it, as the system would. */
    private val controls get() = ReflectionHelpers.getField<MediaSession.Callback>(ReflectionHelpers.getField<Any>(service.mediaSession, "mCallback"), "mCallback")

    @Test fun `LEARN-10 a klass room plays its video lessons with their signed cookies under the controls`() {
        val main = room()

        // The room resumes its recent lesson at its saved position (40 s); the stand-in serves no segment without the cookie.
        playing(9002)
        assertTrue(exo!!.currentPosition >= 40_000)
        assertEquals(service.notificationId, shadowOf(service).lastForegroundNotificationId)

        // Play/pause, seek and speed go through the media session; the resolution is picked on the screen's settings sheet.
        controls.onPause()
        until("paused") { exo?.isPlaying == false }
        controls.onPlay()
        until("playing again") { exo?.isPlaying == true }
        controls.onSeekTo(60_000)
        until("the seek") { exo!!.currentPosition in 60_000..70_000 }
        controls.onCommand("speed", bundleOf("speed" to 1.5f), null)
        until("speed 1.5") { exo?.playbackParameters?.speed == 1.5f }
        // The stream's two caption tracks are offered on the captions sheet; the one picked is shown.
        app.tap(main, "player_controller", ms = 200)
        app.tap(main, "toolbar_right_first_icon", ms = 300)
        app.tap(main, "list_item_closed_caption", ms = 300)
        app.tap(main, "English", ms = 300)
        until("English captions") { exo!!.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected && it.getTrackFormat(0).language == "en" } }
        if (app.clickable(main, "toolbar_right_first_icon") == null) app.tap(main, "player_controller", ms = 200)
        app.tap(main, "toolbar_right_first_icon", ms = 300)
        app.tap(main, "list_item_resolution_change", ms = 300)
        app.tap(main, "360p", ms = 300)
        playing(9002, "360.m3u8")

        // A second lesson, picked from the curriculum.
        app.tap(main, "Hello, Kotlin")
        playing(9001)
    }

    @Test fun `LEARN-19 the resumed lesson's playback is reported to the server in ten-second steps`() {
        room()
        playing(9002)
        // The position ticks reach the consumption port; ten seconds on from the resumed position, the span goes out, and
        // the next one starts where it ends.
        until("two play reports in a row") {
            val spans = server.state.progressOf(ticket, "l-101-2").spans
            spans.any { first -> first[0] >= 40 && first[1] - first[0] == 10L && spans.any { it[0] == first[1] && it[1] == first[1] + 10 } }
        }
    }

    @Test fun `LEARN-15 a lesson played to its end offers replay, which plays it again, and the next lesson, which opens it`() {
        val main = room()
        playing(9002)
        controls.onSeekTo(89_000)
        app.tap(main, "button_replay", timeoutMs = 30_000)
        until("the replay from the start") { exo?.isPlaying == true && exo!!.currentPosition < 10_000 }
        controls.onSeekTo(89_000)
        app.tap(main, "button_next_lesson", timeoutMs = 30_000)
        // The next lesson of the chapter is its quiz.
        app.await(main, "Check yourself")
        app.await(main, application.getString(R.string.button_start))
    }

    @Test fun `LEARN-10 a StarPlayer lesson is refused by the bundled player's licence check and the room shows the app's error`() {
        val main = room()
        playing(9002)
        app.tap(main, "Going further")
        app.tap(main, "Classes")
        // The device draws frames (Robolectric draws none): the bundled player sets itself up on the first one.
        val message = application.getString(R.string.datacase_player_unknown_error_message)
        until("the player's error") {
            ReflectionHelpers.callInstanceMethod<Unit>(main.window.decorView.viewTreeObserver, "dispatchOnDraw")
            message in app.show(main, false)
        }
        app.await(main, application.getString(R.string.button_refresh))
    }
}
