package app.download

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.datastore.preferences.core.edit
import app.datastore.dataStore
import app.datastore.downloadableOnlyWifi
import com.melroren.qube.player.download.master.DownloadMasterService
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.download.usecase.DownloadWarning
import app.download4.DownloadedVideoLesson
import app.download.OfflineGraph.Companion.TICKET_101
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lesson2.DownloadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.progressOf

@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    private lateinit var g: OfflineGraph
    private val router = ServiceRouter()

    @Before fun setUp() {
        g = OfflineGraph()
        g.network(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @After fun tearDown() {
        router.destroy()
        g.close()
    }

    private fun row(lesson: String) = runBlocking { g.catalog.findLesson("$TICKET_101-$lesson").first() as DownloadedVideoLesson? }

    @Test fun `OFF-1 two lessons go through the download service and are stored completed`() = runBlocking {
        val (room, lessons) = g.klassRoom()
        assertEquals(DownloadWarning.ALL_DOWNLOADED, g.downloads.resolveSession(room))
        g.downloads.updateStatus(room, lessons.first { it.key == "l-101-4" })
        g.downloads.updateStatus(room, lessons.first { it.key == "l-101-1" })
        assertEquals(DownloadState.Queued, row("l-101-4")!!.downloadState)

        router.until(40) { row("l-101-4")?.isCompleted == true && row("l-101-1")?.isCompleted == true }
        val star = row("l-101-4")!!
        assertTrue(File(star.localPath).length() > 0)
        assertTrue(star.downloadExpiredAt!!.after(java.util.Date()))
        assertEquals(listOf("START", "COMPLETE"), g.server.state.progressOf(TICKET_101, "l-101-4").downloads)
        assertEquals(listOf("START", "COMPLETE"), g.server.state.progressOf(TICKET_101, "l-101-1").downloads)
    }

    @Test fun `OFF-2 with Wi-Fi-only on, mobile data refuses the download and the queue waits for Wi-Fi, then reports progress`() = runBlocking {
        g.context.dataStore.edit { it[downloadableOnlyWifi] = true }
        g.network(NetworkCapabilities.TRANSPORT_CELLULAR)
        val (room, lessons) = g.klassRoom()
        assertEquals(DownloadWarning.REQUIRE_WIFI, g.downloads.resolveSession(room))

        g.downloads.updateStatus(room, lessons.first { it.key == "l-101-4" })
        val master = router.service(DownloadMasterService::class.java)
        router.until { master.notificationTitle == "Wi-Fi 연결이 필요합니다." }
        Thread.sleep(1500)
        router.deliver()
        assertEquals(DownloadState.Queued, row("l-101-4")!!.downloadState)
        assertTrue(router.delivered.none { it.action == "ACTION_STAR_PLAYER_DOWNLOAD_START" })

        g.network(NetworkCapabilities.TRANSPORT_WIFI)
        master.wifiCallback.onAvailable(g.context.getSystemService(ConnectivityManager::class.java)!!.activeNetwork!!)
        router.until { row("l-101-4")?.isCompleted == true }
        val progress = router.delivered.first { it.action == "ACTION_DOWNLOAD_PROGRESS" }
        assertTrue(progress.getFloatExtra("EXTRA_DOWNLOAD_PERCENTAGE", -1f) in 0f..100f)
        assertEquals(null, master.notificationTitle)
    }

    @Test fun `OFF-3 downloads left unfinished while no download service runs are found and started again`() = runBlocking {
        val (room, lessons) = g.klassRoom()
        g.downloads.updateStatus(room, lessons.first { it.key == "l-101-4" })
        g.downloads.updateStatus(room, lessons.first { it.key == "l-101-1" })
        shadowOf(g.context).clearStartedServices()
        assertTrue(g.restart.isDownloadComplete())

        g.restart.finishTransaction()
        router.deliver()
        val starts = router.delivered.filter { it.action == "ACTION_START_DOWNLOAD" }.map { it.getStringExtra("EXTRA_DOWNLOAD_KEY") }
        assertEquals(listOf("$TICKET_101-l-101-4", "$TICKET_101-l-101-1"), starts)
        router.until(40) { row("l-101-4")?.isCompleted == true && row("l-101-1")?.isCompleted == true }
        assertFalse(g.restart.isDownloadComplete())
    }

    @Test fun `a 21st download is refused before it starts, and the queue drops one over the limit with the code's message`() = runBlocking {
        val (room, lessons) = g.klassRoom()
        repeat(20) { g.catalog.saveProgress(OfflineGraph.ACCOUNT, g.stored("t-$it", "l-$it")) }
        assertEquals(DownloadWarning.MUCH_DOWNLOADED_ERROR, g.downloads.resolveSession(room))

        g.downloads.updateStatus(room, lessons.first { it.key == "l-101-4" })
        router.until { row("l-101-4") == null && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("한 기기당 최대 20개 까지 다운로드할 수 있어요. 동영상 삭제 후 다시 시도해 주세요.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("START", "FAILURE"), g.server.state.progressOf(TICKET_101, "l-101-4").downloads)
        assertTrue(router.delivered.none { it.action == "ACTION_STAR_PLAYER_DOWNLOAD_START" })
    }
}
