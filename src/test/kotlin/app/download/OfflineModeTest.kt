package app.download

import com.melroren.qube.feature.offline.OfflineActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Launcher

/** OFF-4: offline mode, the offline activity (SCREEN_OFFLINE) that the start opens without a network. */
@RunWith(RobolectricTestRunner::class)
class OfflineModeTest {
    private val g = OfflineGraph()
    private val app = Launcher()

    @After fun tearDown() {
        app.close()
        g.close()
    }

    @Test fun `OFF-4 OFF-5 LEARN-17 the start without a network lists the two downloads offline, refuses an expired one and plays one`() {
        g.keepTicket101()
        g.downloaded101("l-101-1")
        g.downloaded101("l-101-4")
        g.downloaded101("l-101-2", expiresInMs = -60_000L)
        g.network(null)
        val playback = app.bindPlayback()
        val offline = app.start()
        assertEquals(OfflineActivity::class.java, offline.javaClass)
        app.await(offline, "Lesson l-101-1")

        app.tap(offline, "Lesson l-101-2")
        app.await(offline, "재생할 수 없는 클래스에요")
        app.tap(offline, "확인")
        app.tap(offline, "Lesson l-101-4", ms = 2_000)
        app.awaitTag(offline, "player_controller")
        assertFalse("Lesson l-101-1" in app.show(offline))
        assertNotNull(playback.player)
    }
}
