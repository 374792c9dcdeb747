package content

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.klass.model.KlassTabType
import com.melroren.qube.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import lesson2.Lesson
import lesson2.LessonContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ticket.TicketUiState

/** Entering a klass room and its curriculum, on the room view model and the services the graph gives it. */
@RunWith(RobolectricTestRunner::class)
class KlassRoomTest {
    private val backend = ContentBackend()
    private val graph = RoomGraph(backend)
    private val scope = MainScope()
    private val strings = ApplicationProvider.getApplicationContext<Context>()

    @After fun tearDown() {
        scope.cancel()
        backend.close()
    }

    @Test fun `LEARN-8 a klass with two usable tickets offers both, the active one opens the room at the last lesson`() {
        val vm = graph.room(101, null)
        vm.screenState.launchIn(scope)
        val picker = awaitValue { vm.galvaVikStateFlow.value.takeIf { it.isShow } }
        assertEquals(listOf("[패스] Kotlin Basics", "Kotlin Basics"), picker.tickets.map { it.title })
        picker.tickets[1].onClick()
        val room = awaitValue { (vm.screenState.value as? TicketUiState.SuccessState)?.galvaVikInfo }
        assertEquals("Kotlin Basics", room.klassTitle)
        assertEquals(setOf(KlassTabType.Curriculum, KlassTabType.QnA, KlassTabType.Notice), room.readChapters)
        val recent = awaitValue { vm.lessonEvents.replayCache.firstOrNull() as? Lesson }
        assertEquals("Values and variables", recent.title)
        assertEquals(40_000L, (recent.content as LessonContent.VideoContent).startPosition)
    }

    @Test fun `LEARN-8 an expired ticket does not open the room and says the ticket cannot be used`() {
        val vm = graph.room(104, "00000000-0000-4000-8000-000000000104")
        vm.screenState.launchIn(scope)
        val error = awaitValue { vm.screenState.value as? TicketUiState.ErrorState }
        assertEquals(strings.getString(R.string.dialog_klass_room_ticket_not_found_title), error.title)
        assertTrue(vm.uiState.value == null)
    }
}
