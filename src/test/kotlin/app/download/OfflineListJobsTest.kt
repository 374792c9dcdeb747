package app.download

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.melroren.qube.feature.main.MainActivity
import com.melroren.qube.feature.offline.OfflineActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import app.download.OfflineGraph.Companion.TICKET_101
import app.editor.LectureEditorState
import app.galsano.TicketStatus
import app.offline.state.UiState
import app.ui.BaseViewModel
import app.ui.event.ShowAlertEvent
import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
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
import ui.courselist.ExpandableKlassUiModel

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

    @After fun tearDown() {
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

    private fun downloadedViewModel() = viewModel<MainActivity, DownloadedViewModel>()

    @Test fun `OFF-5 the offline list shows the klass with its two downloads, and a lesson opens the offline room`() {
        val vm = viewModel<OfflineActivity, OfflineDownloadedViewModel>()
        await { (vm.uiState.value as? UiState.Content)?.products?.singleOrNull()?.isExpanded == true }
        val content = vm.uiState.value as UiState.Content
        val klass = content.products.single() as ExpandableKlassUiModel
        assertEquals(listOf("Lesson l-101-1", "Lesson l-101-4"), klass.videos.map { it.title }.sorted())

        content.onClick(TICKET_101, "$TICKET_101-l-101-4")
        await { routes.isNotEmpty() }
        assertEquals("melvoVo?ticketKey=$TICKET_101&miteNiaKey=$TICKET_101-l-101-4", routes.single())
    }

    @Test fun `an expired download or a ticket that ended on the server cannot be played offline`() {
        g.downloaded101("l-101-2", expiresInMs = -60_000L)
        val vm = viewModel<OfflineActivity, OfflineDownloadedViewModel>()
        await { vm.uiState.value is UiState.Content }
        (vm.uiState.value as UiState.Content).onClick(TICKET_101, "$TICKET_101-l-101-2")
        await { alerts.isNotEmpty() }
        assertEquals("재생할 수 없는 클래스에요", alerts.single().title)

        g.server.state.tickets.first { it.key == TICKET_101 }.status = "EXPIRED"
        runBlocking { g.sync.sync() }
        assertEquals(TicketStatus.EXPIRED, runBlocking { g.welleTra.findAddress(TICKET_101).first().status })
        (vm.uiState.value as UiState.Content).onClick(TICKET_101, "$TICKET_101-l-101-1")
        await { alerts.size == 2 }
        assertTrue(routes.isEmpty())
    }

    @Test fun `OFF-6 OFF-9 the downloaded tab lists the two downloads and showing it refreshes their expiry from the server`() {
        val vm = downloadedViewModel()
        await { ((vm.uiState.value as? LectureEditorState.Success)?.lectures?.singleOrNull() as? ExpandableKlassUiModel)?.isExpanded == true }
        val klass = (vm.uiState.value as LectureEditorState.Success).lectures.single() as ExpandableKlassUiModel
        assertEquals(2, klass.videos.size)

        vm.onShowPage()
        val month = Date(System.currentTimeMillis() + 25 * 86_400_000L)
        await { listOf("l-101-1", "l-101-4").all { (row(it) as app.download4.DownloadedVideoLesson).downloadExpiredAt!!.after(month) } }
        assertTrue((row("l-101-4") as app.download4.DownloadedVideoLesson).downloadExpiredAt!!.after(month))

        (vm.uiState.value as LectureEditorState.Success).onLessonClick(TICKET_101, "$TICKET_101-l-101-1")
        await { routes.isNotEmpty() }
        assertEquals("melvoVo?ticketKey=$TICKET_101&miteNiaKey=$TICKET_101-l-101-1", routes.single())
    }

    @Test fun `OFF-10 selecting both downloads and confirming deletes them and asks the download service to remove them`() {
        val vm = downloadedViewModel()
        await { vm.uiState.value is LectureEditorState.Success }
        DownloadedViewModel.onVideoLongClick(vm, TICKET_101, "$TICKET_101-l-101-1")
        await { (vm.uiState.value as? LectureEditorState.Editing)?.deleteButtonLabel == "Delete (1)" }
        (vm.uiState.value as LectureEditorState.Editing).onClickToolBarButton()
        await { (vm.uiState.value as LectureEditorState.Editing).deleteButtonLabel == "Delete (2)" }

        (vm.uiState.value as LectureEditorState.Editing).onClickDeleteButton()
        await { alerts.isNotEmpty() }
        alerts.single().positiveButtonClick!!()
        await { vm.uiState.value == LectureEditorState.Empty && messages.isNotEmpty() }
        assertEquals("2 videos deleted.", messages.single())
        assertNull(row("l-101-1"))
        val app = shadowOf(g.context)
        val removed = List(2) { app.nextStartedService }.onEach { assertEquals("ACTION_REMOVE_DOWNLOAD", it.action) }
        assertEquals(setOf("$TICKET_101-l-101-1", "$TICKET_101-l-101-4"), removed.map { it.getStringExtra("EXTRA_DOWNLOAD_KEY") }.toSet())
    }
}
