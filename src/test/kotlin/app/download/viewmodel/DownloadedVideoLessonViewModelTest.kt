package app.download.viewmodel

import app.download.OfflineGraph
import app.download.awaitTag
import app.download.bindPlayback
import app.download.screenViewModel
import app.media2.PlayerType
import app.videoplayer.state.PlayerState
import com.melroren.qube.R
import android.net.NetworkCapabilities
import stubs.server.klass
import stubs.server.lessonOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Launcher

/** OFF-7: a downloaded lesson played from the downloaded tab, on the program's graph over the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DownloadedVideoLessonViewModelTest {
    private val g = OfflineGraph()
    private val app = Launcher()

    @After fun tearDown() {
        app.close()
        g.close()
    }

    /** The downloaded tab, from the launcher, over klass 101's downloads l-101-1 and l-101-2. */
    private fun downloadedTab() = g.run {
        network(NetworkCapabilities.TRANSPORT_WIFI)
        keepTicket101()
        downloaded101("l-101-1")
        downloaded101("l-101-2")
        // The klass now asks for a check before each play and turns off speed change: showing the tab syncs both.
        server.state.klass(101)!!.apply { shouldCheckPlayability = true; usePlaybackRates = false }
        app.bindPlayback()
        app.main().also { app.tap(it, app.application.getString(R.string.bottom_navigation_downloaded)) }
    }

    @Test fun `OFF-7 a downloaded lesson opened from the downloaded tab is checked and plays its file with the klass's settings`() {
        val main = downloadedTab()
        app.tap(main, "Lesson l-101-1", ms = 2_000)
        val end = System.currentTimeMillis() + 10_000
        var play: PlayerState.Play? = null
        while (play == null && System.currentTimeMillis() < end) {
            app.settle(200)
            play = screenViewModel<DownloadedVideoLessonViewModel>(main)?.uiState?.value as? PlayerState.Play
        }
        assertNotNull("${screenViewModel<DownloadedVideoLessonViewModel>(main)?.uiState?.value}\n" + app.show(main), play)
        assertEquals("Lesson l-101-1" to PlayerType.ExoPlayer, play!!.media.title to play.media.usablePlayer)
        assertTrue(play.media.isDownloaded && !play.media.isEnableSpeedChange)
        app.awaitTag(main, "player_controller")
    }

    @Test fun `OFF-7 a downloaded lesson the server made private says so`() {
        g.server.state.lessonOf("l-101-2")!!.second.private = true
        val main = downloadedTab()
        app.tap(main, "Lesson l-101-2", ms = 2_000)
        app.await(main, app.application.getString(R.string.dialog_state_private_video_message))
        assertTrue(screenViewModel<DownloadedVideoLessonViewModel>(main)!!.uiState.value is PlayerState.Loading)
    }
}
