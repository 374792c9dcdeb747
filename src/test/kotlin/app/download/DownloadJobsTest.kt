package app.download

import android.net.NetworkCapabilities
import androidx.datastore.preferences.core.edit
import app.datastore.dataStore
import app.datastore.downloadableOnlyWifi
import app.download4.DownloadedVideoLesson
import app.download.OfflineGraph.Companion.TICKET_101
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.melroren.qube.R
import com.melroren.qube.feature.main.MainActivity
import com.melroren.qube.feature.videocontent.service.PlayBackService
import com.melroren.qube.player.download.starplayer.StarPlayerDownloadService
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lesson2.DownloadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import start.Launcher
import stubs.server.progressOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class DownloadJobsTest {
    private val g = OfflineGraph()
    private val app = Launcher()
    private val router = ServiceRouter()
    private val download = "button_curriculum_lesson_download"

    /** The playback services bound; their players are released at the end, as the system destroys them. */
    private val playback = ArrayList<PlayBackService>()

    @After fun tearDown() {
        playback.forEach { it.onDestroy() }
        router.destroy()
        app.close()
        g.close()
    }

    private fun row(lesson: String) = runBlocking { g.catalog.findLesson("$TICKET_101-$lesson").first() as DownloadedVideoLesson? }

    /** The main screen, and klass 101's room opened from the recent card on the home screen. */
    private fun klassRoom(): MainActivity = app.main().also { main ->
        playback += app.bindPlayback()
        app.tap(main, "Continue watching", ms = 3_000)
    }

    @Test fun `OFF-1 OFF-2 two lessons downloaded from the klass room, refused on mobile data with Wi-Fi-only on, are stored with progress`() = runBlocking {
        g.context.dataStore.edit { it[downloadableOnlyWifi] = true }
        g.network(NetworkCapabilities.TRANSPORT_CELLULAR)
        val main = klassRoom()
        app.tapIn(main, "Hello, Kotlin", download)
        app.await(main, app.application.getString(R.string.snackbar_connect_wifi_for_download))
        assertNull(row("l-101-1"))

        g.network(NetworkCapabilities.TRANSPORT_WIFI)
        app.tap(main, "Going further")
        app.tapIn(main, "Classes", download)
        app.settle(2_000) // the refused button takes a tap again ~3 s after the last
        app.tapIn(main, "Hello, Kotlin", download)
        router.deliver()
        app.settle(500)
        g.network(NetworkCapabilities.TRANSPORT_WIFI) // as the system tells a callback registered since of the network it is on
        router.until(40) { row("l-101-4")?.isCompleted == true && row("l-101-1")?.isCompleted == true }
        assertTrue(File(row("l-101-4")!!.localPath).length() > 0)
        assertTrue(row("l-101-1")!!.downloadExpiredAt!!.after(java.util.Date()))
        assertEquals(listOf("START", "COMPLETE"), g.server.state.progressOf(TICKET_101, "l-101-4").downloads)
        assertEquals(listOf("START", "COMPLETE"), g.server.state.progressOf(TICKET_101, "l-101-1").downloads)
        assertTrue(router.delivered.any { it.action == "ACTION_DOWNLOAD_PROGRESS" })
        Unit
    }

    @Test fun `OFF-3 downloads left unfinished are offered again at the start and continue`() = runBlocking {
        g.network(NetworkCapabilities.TRANSPORT_WIFI)
        val (room, lessons) = g.klassRoom()
        g.downloads.updateStatus(room, lessons.first { it.key == "l-101-4" })
        g.downloads.updateStatus(room, lessons.first { it.key == "l-101-1" })
        shadowOf(g.context).clearStartedServices()

        val main = app.main()
        app.tap(main, app.application.getString(R.string.button_download_continue))
        router.until(40) { row("l-101-4")?.isCompleted == true && row("l-101-1")?.isCompleted == true }
        val starts = router.delivered.filter { it.action == "ACTION_START_DOWNLOAD" }.map { it.getStringExtra("EXTRA_DOWNLOAD_KEY") }
        assertEquals(listOf("$TICKET_101-l-101-4", "$TICKET_101-l-101-1"), starts)
        assertFalse(g.restart.isDownloadComplete())
    }

    @Test fun `OFF-1 a download whose file comes back empty fails and leaves the download queue`() = runBlocking {
        g.server.route("GET", "media/9003/video.ts") { null }
        g.network(NetworkCapabilities.TRANSPORT_WIFI)
        val (room, lessons) = g.klassRoom()
        g.downloads.updateStatus(room, lessons.first { it.key == "l-101-4" })
        router.until(20) {
            router.delivered.any { it.action == "ACTION_DOWNLOAD_FAILED" } &&
                router.service(StarPlayerDownloadService::class.java).getPendingRequests().isEmpty()
        }
    }

    @Test fun `a 21st download is refused in the klass room with the code's message`() = runBlocking {
        g.network(NetworkCapabilities.TRANSPORT_WIFI)
        repeat(20) { g.catalog.saveProgress(OfflineGraph.ACCOUNT, g.stored("t-$it", "l-$it")) }
        val main = klassRoom()
        app.tapIn(main, "Hello, Kotlin", download)
        app.await(main, "다운로드 가능한 개수를 초과했어요")
        router.deliver()
        assertNull(row("l-101-1"))
        assertTrue(router.delivered.none { it.action == "ACTION_START_DOWNLOAD" })
    }

    @Test fun `OFF-8 LEARN-17 LEARN-19 a download played from the offline start is reported under its lesson at the next online start`() = runBlocking {
        // A 25-second lesson, played to its end: the last span stops short of a ten-second step.
        g.server.state.klasses.flatMap { it.lessons }.single { it.key == "l-101-1" }.duration = 25
        g.network(NetworkCapabilities.TRANSPORT_WIFI)
        app.tapIn(klassRoom(), "Hello, Kotlin", download)
        router.until(40) { row("l-101-1")?.isCompleted == true }
        app.close()

        g.network(null)
        val offlinePlayback = app.bindPlayback().also { playback += it }
        val offline = app.start()
        app.tap(offline, "Hello, Kotlin")
        router.until(90) { offlinePlayback.player?.let { ReflectionHelpers.getField<ExoPlayer?>(it, "player") }?.playbackState == Player.STATE_ENDED }
        app.close()

        g.network(NetworkCapabilities.TRANSPORT_WIFI)
        app.main()
        val spans = g.server.state.progressOf(TICKET_101, "l-101-1").spans.map { it.toList() }
        assertTrue(spans.toString(), spans.containsAll(listOf(listOf(0L, 10L), listOf(10L, 20L), listOf(20L, 25L))))
    }
}
