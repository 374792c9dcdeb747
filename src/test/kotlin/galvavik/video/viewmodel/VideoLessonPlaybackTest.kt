package galvavik.video.viewmodel

import analytics2.PlayerEventListener
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.media.session.MediaSession
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import analytics2.setResolution
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.error3.AppException
import app.media.cookie.PlayerController2
import lesson2.PlaybackState2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import kotlinx.coroutines.runBlocking
import stubs.server.progressOf
import app.klass.model.DownloadSettingKey
import com.melroren.qube.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** LEARN-10: a video lesson's metadata, its signed cookies and the ExoPlayer path, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoLessonPlaybackTest {
    private val room = VideoLessonRoom(ApplicationProvider.getApplicationContext<Context>())

    @After fun tearDown() = room.close()

    @Test fun `LEARN-10 a video lesson loads its metadata, and the ExoPlayer prepares its media URL with the signed cookie`() {
        val play = room.play(room.viewModel())

        assertEquals("${room.server.url}/media/9001/master.m3u8", play.media.cdn)
        assertEquals(listOf("자동", "720p", "360p"), play.media.resolution.map { it.label })
        assertEquals(1.25f, play.media.defaultSpeed)
        assertTrue(play.isEnablePictureInPicture && !play.isEnableBackgroundPlay)
        // The lesson reached the consumption port with the room's ticket: its next ten seconds are recorded for the ticket.
        runBlocking { room.consumption.loadConsumption(0, false); room.consumption.loadConsumption(10_000, false) }
        assertTrue(room.server.state.progressOf(room.galvaVik.klassTicketKey, "l-101-1").spans.any { it[0] == 0L && it[1] == 10L })
        val cookie = play.signedCookieResolver(play.media.videoId)
        assertTrue(cookie, cookie.startsWith("Qube-Media-Policy="))

        val player = PlayerController2()
        val errors = ArrayList<AppException>()
        val states = ArrayList<PlaybackState2>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        player.attachToView(FrameLayout(activity), activity)
        player.setMediaSource(PlayerEventListener(mutableStateOf(emptyList()), play.onPositionChanged, mutableStateOf(0L),
            play.onSeekTo, play.onSpeedChanged, mutableStateOf(1f), { errors += it }, { states += it; play.onPlayBackStateChanged(it) }))
        player.setTimeFormatter(play.signedCookieResolver)
        player.setListener(play.media)
        awaitMain("the player to read the stream") { states.takeIf { errors.isNotEmpty() || PlaybackState2.PLAYING in states } }
        assertEquals(emptyList<AppException>(), errors)
        // The played position reached the port: it opened a ten-second window.
        assertTrue(ReflectionHelpers.getField<Long?>(room.consumption, "lastReportedSecond") != null)
        player.prepare()
    }

    @Test fun `LEARN-10 the player follows the controls' session commands - pause, play, seek, speed - and switches resolution`() {
        val vm = room.viewModel()
        val play = room.play(vm)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val session = MediaSession(activity, "qube")
        val player = PlayerController2()
        player.attachToView(FrameLayout(activity), activity)
        player.setMediaSource(PlayerEventListener(mutableStateOf(emptyList()), play.onPositionChanged, mutableStateOf(0L),
            play.onSeekTo, play.onSpeedChanged, mutableStateOf(1f), play.onPlayBackError, play.onPlayBackStateChanged))
        player.attachMediaSession(session)
        player.setTimeFormatter(play.signedCookieResolver)
        player.setListener(play.media)
        awaitMain("playing") { true.takeIf { vm.playBackState.value == PlaybackState2.PLAYING } }
        // What the system's session service hands the controls' transport calls to.
        val controls = ReflectionHelpers.getField<MediaSession.Callback>(ReflectionHelpers.getField<Any>(session, "mCallback"), "mCallback")

        controls.onPause()
        awaitMain("paused") { true.takeIf { vm.playBackState.value == PlaybackState2.PAUSED } }
        controls.onSeekTo(20_000)
        awaitMain("the seek") { true.takeIf { vm.playbackPositionFlow.value in 20_000L..22_000L } }
        controls.onCommand("speed", bundleOf("speed" to 1.5f), null)
        assertEquals(1.5f, vm.playbackSpeed.value)
        assertEquals(1.5f, ReflectionHelpers.getField<Float>(room.consumption, "playbackSpeed"))
        controls.onPlay()
        awaitMain("playing again") { true.takeIf { vm.playBackState.value == PlaybackState2.PLAYING } }

        player.setResolution(play.media.resolution.single { it.label == "360p" }.order)
        awaitMain("playing at 360p") { true.takeIf { vm.playbackPositionFlow.value in 20_000L..30_000L } }
        assertTrue(vm.uiState.value is app.player3.PlayerState.Play)
        player.prepare()
    }

    @Test fun `LEARN-10 a lesson set to Wi-Fi only does not play on mobile data and shows the app's message`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        room.galvaVik.setConfig(DownloadSettingKey.EnableVideoPlayableOnlyWifi, true)
        val vm = room.viewModel()
        CoroutineScope(Dispatchers.Main).launch { vm.uiState.collect { } }
        vm.onLessonChanged(room.lesson)

        val error = awaitMain("the error screen") { vm.uiState.value as? app.player3.PlayerState.Error }
        assertEquals(context.getString(R.string.datacase_player_played_using_mobile_data_message), error.message)
        assertEquals(context.getString(R.string.datacase_player_played_using_mobile_data_button), error.buttonLabel)
    }
}
