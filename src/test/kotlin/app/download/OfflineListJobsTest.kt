package app.download

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.melroren.qube.feature.offline.OfflineActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import app.download.OfflineGraph.Companion.TICKET_101
import app.galsano.TicketStatus
import app.offline.state.UiState
import app.ui.BaseViewModel
import app.ui.event.ShowAlertEvent
import com.melroren.qube.feature.offline.viewModel.OfflineDownloadedViewModel
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Launcher
import com.melroren.qube.R

@RunWith(RobolectricTestRunner::class)
class OfflineListJobsTest {
    private lateinit var g: OfflineGraph
    private val routes = ArrayList<String>()
    private val alerts = ArrayList<ShowAlertEvent>()
    private val messages = ArrayList<String>()

    @Before fun setUp() {
        g = OfflineGraph()
        g.keepTicket101()
        g.downloaded101("l-101-1")
        g.downloaded101("l-101-4")
    }

    private val activities = ArrayList<ActivityController<out ComponentActivity>>()

    /** The view model as the activity that hosts its screen gets it, from the graph through Hilt's factory. */
    private inline fun <reified A : ComponentActivity, reified T : BaseViewModel> viewModel(): T =
        ViewModelProvider(Robolectric.buildActivity(A::class.java).setup().also { activities += it }.get())[T::class.java].watched()

    private val app = Launcher()

    @After fun tearDown() {
        app.close()
        activities.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        g.close()
    }

    private fun <T : BaseViewModel> T.watched(): T = apply {
        viewModelScope.launch { routeFlow.collect { routes += it.route } }
        viewModelScope.launch { alertFlow.collect { alerts += it } }
        viewModelScope.launch { eventFlow.collect { messages += it.message } }
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun row(lesson: String) = runBlocking { g.catalog.findLesson("$TICKET_101-$lesson").first() }

    @Test fun `a ticket that ended on the server cannot be played offline`() {
        val vm = viewModel<OfflineActivity, OfflineDownloadedViewModel>()
        await { vm.uiState.value is UiState.Content }
        g.server.state.tickets.first { it.key == TICKET_101 }.status = "EXPIRED"
        runBlocking { g.sync.sync() }
        assertEquals(TicketStatus.EXPIRED, runBlocking { g.ticketStore.findAddress(TICKET_101).first().status })
        (vm.uiState.value as UiState.Content).onClick(TICKET_101, "$TICKET_101-l-101-1")
        await { alerts.isNotEmpty() }
        assertEquals("재생할 수 없는 클래스에요", alerts.single().title)
        assertTrue(routes.isEmpty())
    }

    @Test fun `OFF-6 OFF-9 the downloaded tab lists the two downloads and refreshes their expiry from the server`() {
        val main = app.main()
        app.tap(main, app.application.getString(R.string.bottom_navigation_downloaded))
        app.await(main, "Lesson l-101-1")
        app.await(main, "Lesson l-101-4")
        val month = Date(System.currentTimeMillis() + 25 * 86_400_000L)
        await { listOf("l-101-1", "l-101-4").all { (row(it) as app.download4.DownloadedVideoLesson).downloadExpiredAt!!.after(month) } }
    }

    @Test fun `OFF-10 both downloads selected in the downloaded tab are deleted and the download service removes them`() {
        val main = app.main()
        app.tap(main, app.application.getString(R.string.bottom_navigation_downloaded))
        app.longTap(main, "Lesson l-101-1")
        app.tap(main, app.application.getString(R.string.button_select_all))
        app.tap(main, app.application.getString(R.string.button_delete_with_count, 2))
        app.tap(main, app.application.getString(R.string.button_delete))
        app.await(main, app.application.getString(R.string.snackbar_video_delete_done_with_count, 2))
        assertNull(row("l-101-1"))
        assertNull(row("l-101-4"))
        val started = generateSequence { shadowOf(g.context).nextStartedService }.toList()
        val removed = started.filter { it.action == "ACTION_REMOVE_DOWNLOAD" }.map { it.getStringExtra("EXTRA_DOWNLOAD_KEY") }
        assertEquals(setOf("$TICKET_101-l-101-1", "$TICKET_101-l-101-4"), removed.toSet())
    }
}
