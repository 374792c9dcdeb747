package content

import app.klass.model.OnlineKlassRoom
import app.lesson.ConsumptionRepositoryImpl
import domain.consumption.service.PlayConsumptionService
import feature.board.state.BoardUiState
import kotlinx.coroutines.runBlocking
import lesson2.Lesson
import lesson2.QuizConsumption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelnotia.viewmodel.QuizLessonViewModelFactoryProvider
import pelnotia.viewmodel.QuizLessonWebViewViewModelFactoryProvider
import stubs.server.progressOf
import syvonia.KlassRoomDependencies

/**
 * The klass room's lesson rules that the launcher-driven tests don't reach (the quiz form is a web page; the report
 * steps of a played and a downloaded lesson), on the services the graph gives them.
 */
@RunWith(RobolectricTestRunner::class)
class LessonJobsTest {
    private val backend = ContentBackend()
    private val graph = backend.graph

    @After fun tearDown() = backend.close()

    /** Klass 101's room entered with the learner's active ticket, and the lessons of its first chapter. */
    private fun room(): Pair<OnlineKlassRoom, List<Lesson>> {
        val vm = backend.viewModel { backend.entry<KlassRoomDependencies>().getViewModelProvider().create(101, TICKET_101) }
        val klassRoom = awaitValue { vm.uiState.value }
        val lessons = runBlocking { backend.lessons.submit(101, "ch-101-1", backend.ticketTokens.loadText()) }
        return klassRoom to lessons
    }

    @Test fun `LEARN-12 a quiz lesson shows its solved state and its quiz form (a web page) is opened for the learner and the lesson`() {
        val (klassRoom, lessons) = room()
        val quiz = lessons.single { it.key == "l-101-3" }
        val vm = backend.viewModel { backend.entry<QuizLessonViewModelFactoryProvider>().quizLessonViewModelFactory().create(klassRoom, quiz) }
        vm.getQuizConsumption()
        assertEquals(QuizConsumption.QuizStatus.SOLVED, awaitValue { vm.ticketToken.value }.quizStatus)

        val form = backend.viewModel { backend.entry<QuizLessonWebViewViewModelFactoryProvider>().getFactory6().create(klassRoom, quiz) }
        val url = android.net.Uri.parse(awaitValue { (form.uiState.value as? BoardUiState.Success)?.uiModel }.url)
        assertEquals(listOf("t", "quiz-101"), url.pathSegments)
        assertEquals("tenant-a", url.getQueryParameter("tenant_id"))
        assertEquals("l-101-3", url.getQueryParameter("lesson_key"))
        assertEquals(TICKET_101, url.getQueryParameter("klass_ticket_key"))
    }

    @Test fun `LEARN-19 playback is reported in ten-second steps and the server records the watched span`() {
        val (klassRoom, lessons) = room()
        val service = graph.playConsumptionUseCaseProvider.get() as PlayConsumptionService
        val consumption = runBlocking {
            service.publish(klassRoom, backend.ticketTokens.loadText(), lessons.single { it.key == "l-101-2" })
            assertEquals(null, service.loadConsumption(53_000, false))
            assertEquals(null, service.loadConsumption(50_000, false))
            assertEquals(null, service.loadConsumption(55_000, false))
            service.loadConsumption(60_000, false)
        }
        assertTrue(consumption != null)
        assertTrue(backend.server.state.progressOf(TICKET_101, "l-101-2").spans.any { it[0] == 50L && it[1] == 60L })
    }

    @Test fun `LEARN-19 playback of a downloaded lesson, which has no ticket token, is kept on the device for the resend`() {
        val local = graph.localConsumptionRepositoryProvider.get() as ConsumptionRepositoryImpl
        val service = graph.playConsumptionUseCaseProvider.get() as PlayConsumptionService
        val downloaded = app.download4.DownloadedVideoLesson("acc-a-learner", TICKET_101, "l-101-2", "Values and variables", java.util.Date(), 9002,
            90, "", "", "", 10L, 100f, lesson2.LessonContent.VideoContent.PlayerKind.Airklass, lesson2.DownloadState.Completed, null, emptyMap())
        val kept = runBlocking {
            service.consume(downloaded)
            service.loadConsumption(10_000, false)
            assertEquals(null, service.loadConsumption(20_000, false))
            local.loadLessons("acc-a-learner")
        }
        assertEquals(listOf("l-101-2"), kept.map { it.lessonKey })
    }

    companion object {
        const val TICKET_101 = "00000000-0000-4000-8000-000000000101"
    }
}
