package content

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.klass.model.KlassTabType
import com.melroren.qube.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import lesson2.Lesson
import lesson2.LessonContent
import app.klass.model.KlassTicketToken
import app.ticket.action.TicketNavigation
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ticket.TicketUiState
import app.curriculum.CurriculumState
import app.curriculum.viewmodel.CurriculumViewModelCreatorProvider
import syvonia.GalvaVikDependencies
import app.lesson.model.ChapterUIModel
import app.lesson.model.LessonLoadingUIModel
import app.lesson.model.LessonUIModel
import kotlinx.coroutines.flow.onEach
import lesson2.QuizConsumption

/** Entering a klass room and its curriculum, on the room view model and the services the graph gives it. */
@RunWith(RobolectricTestRunner::class)
class KlassRoomTest {
    private val backend = ContentBackend()
    private val scope = MainScope()
    private val strings = ApplicationProvider.getApplicationContext<Context>()

    /** The room view model as the klass-room screen gets it: from the activity's GalvaVikDependencies. */
    private fun room(klassId: Long, ticketKey: String?) =
        backend.viewModel { backend.entry<GalvaVikDependencies>().getViewModelProvider().create(klassId, ticketKey) }

    @After fun tearDown() {
        scope.cancel()
        backend.close()
    }

    @Test fun `LEARN-8 a klass with two usable tickets offers both, the active one opens the room at the last lesson`() {
        val vm = room(101, null)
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

    @Test fun `LEARN-9 the curriculum lists the chapters, opens the recent one and a clicked one with their lessons, and selects a lesson`() {
        val room = room(101, "00000000-0000-4000-8000-000000000101")
        // The room screen collects the chapter map from the start (each new collection starts the room's map empty).
        val chapterMaps = MutableSharedFlow<Map<String, List<Lesson>>>(replay = 1)
        room.chapterMapFlow.onEach { chapterMaps.emit(it) }.launchIn(scope)
        val galvaVik = awaitValue { room.uiState.value }
        val curriculum = backend.viewModel { backend.entry<CurriculumViewModelCreatorProvider>().provideCurriculumViewModelCreator().create(galvaVik) }
        // What the room screen's state holder passes between the two.
        chapterMaps.onEach { curriculum.chapterEvents.emit(it) }.launchIn(scope)
        curriculum.chapterToggleFlow.onEach { room.requestLoadChapter(it) }.launchIn(scope)
        val picked = mutableListOf<Lesson>()
        curriculum.lessonProgressTracker.onEach { picked += it }.launchIn(scope)

        fun rows() = (curriculum.uiState.value as? CurriculumState.Success)?.curriculumItems
        val first = awaitValue { rows()?.takeIf { r -> r.any { it is LessonUIModel } } }
        assertEquals(listOf("ch-101-1", "l-101-1", "l-101-2", "l-101-3", "ch-101-2", "ch-101-3"), first.map { it.itemKey })
        (first[4] as ChapterUIModel).onClick()
        val opened = awaitValue { rows()?.takeIf { r -> r.none { it is LessonLoadingUIModel } && r.size == 8 } }
        assertEquals(listOf("l-101-4", "l-101-5"), opened.subList(5, 7).map { it.itemKey })
        val quiz = opened[3] as LessonUIModel
        assertEquals(QuizConsumption.QuizStatus.SOLVED, quiz.status)
        quiz.onClick()
        assertEquals("Check yourself", awaitValue { picked.firstOrNull() }.title)
    }

    @Test fun `LEARN-8 an expired ticket does not open the room and says the ticket cannot be used`() {
        val vm = room(104, "00000000-0000-4000-8000-000000000104")
        vm.screenState.launchIn(scope)
        val error = awaitValue { vm.screenState.value as? TicketUiState.ErrorState }
        assertEquals(strings.getString(R.string.dialog_klass_room_ticket_not_found_title), error.title)
        assertTrue(vm.uiState.value == null)
    }

    @Test fun `LEARN-20 an expired ticket token is renewed with its refresh token, and a spent refresh token sends the learner back to the ticket`() {
        val room = room(101, "00000000-0000-4000-8000-000000000101")
        awaitValue { room.uiState.value }
        val entered = backend.ticketTokens.ticketToken
        // The entered pair, its access token already past its expiry.
        val expired = "h." + Base64.getUrlEncoder().withoutPadding().encodeToString("""{"exp":1}""".toByteArray()) + ".s"
        backend.ticketTokens.handleRequest(KlassTicketToken(expired, entered.refreshToken))
        val renewed = runBlocking { backend.ticketTokens.loadText() }
        assertNotEquals(entered.accessToken, renewed)
        assertTrue(runBlocking { backend.lessons.submit(101, "ch-101-1", renewed) }.isNotEmpty())
        backend.ticketTokens.handleRequest(KlassTicketToken(expired, entered.refreshToken))
        assertThrows(TicketNavigation.OpenTicketDetail::class.java) { runBlocking { backend.ticketTokens.loadText() } }
    }
}
