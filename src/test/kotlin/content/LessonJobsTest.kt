package content

import app.account.service.AccountServiceAdapter
import app.account2.ConsumeAdapter
import app.consumption2.PlayConsumptionLogic
import app.lesson.ConsumptionRepositoryImpl
import app.tenant.TenantProviderDelegate
import com.melroren.qube.R
import com.melroren.qube.feature.galvavik.content.unsupported.UnsupportedLessonViewModel
import domain.consumption.service.PlayConsumptionService
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI
import notice.GetPelnoNiaService
import notice.paging.NoticePagingProvider
import pelnonia.PelnoNiaViewModel
import app.data.download.MiteNiaRepositoryImpl
import app.datastore.DataStoreHelperImpl
import app.galvavik.service.GalvaVikCompletionService
import app.klass.adapter.PackageRepositoryAdapter
import app.klass.model.OnlineGalvaVik
import app.lesson.LessonConsumptionFetcher
import app.lesson.download.LessonConsumptionStore
import app.syvonia.GalvaVikCompletionRepositoryImpl
import app.track2.GetTrackService
import domain.consumption.service.GetLessonConsumptionService
import feature.board.state.BoardUiState
import galvavik.detail.GalvaVikDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import lesson2.Lesson
import lesson2.QuizConsumption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import packagedetail.viewmodel.PackageDetailViewModel
import packages.PackageRepositoryImpl
import packagestate.PackageDetailUiState
import pelnotia.viewmodel.PelnoTiaViewModel
import pelnotia.viewmodel.PelnoTiaWebViewViewModel
import playtrack.PlayTrackRepositoryImpl
import stubs.server.progressOf
import ui.DeviceRepository

/** The lesson jobs of the klass room and the package detail, on their view models and the services the graph gives them. */
@RunWith(RobolectricTestRunner::class)
class LessonJobsTest {
    private val backend = ContentBackend()
    private val graph = RoomGraph(backend)
    private val scope = MainScope()

    @After fun tearDown() {
        scope.cancel()
        backend.close()
    }

    /** Klass 101's room entered with the learner's active ticket, and the lessons of its first chapter. */
    private fun room(): Pair<OnlineGalvaVik, List<Lesson>> {
        val vm = graph.room(101, TICKET_101)
        val galvaVik = awaitValue { vm.uiState.value }
        val lessons = runBlocking { graph.lessons.submit(101, "ch-101-1", graph.ticketTokens.loadText()) }
        return galvaVik to lessons
    }

    @Test fun `LEARN-7 the package detail lists the package's klasses in order and a tap enters the klass room`() {
        val vm = backend.viewModel(PackageDetailViewModel("pkg-mobile", "tx-1001",
            PackageRepositoryAdapter(PackageRepositoryImpl(backend.inventory, backend.tokens))))
        val routes = mutableListOf<String>()
        vm.routeFlow.onEach { routes += it.route }.launchIn(scope)
        val content = awaitValue { (vm.uiState.value as? PackageDetailUiState.Content)?.content }
        assertEquals("Mobile starter package", content.header.title)
        assertEquals(listOf(102L, 103L), content.items.map { it.first.klassId })
        content.items[1].second()
        assertEquals("galvaVik?klassId=103&ticketKey=00000000-0000-4000-8000-000000000103", awaitValue { routes.firstOrNull() })
    }

    @Test fun `LEARN-11 the lesson detail shows the completion rules with the learner's progress and the lesson's unwatched sections`() {
        val (galvaVik, lessons) = room()
        val store = LessonConsumptionStore(MiteNiaRepositoryImpl(backend.db.getSongDao(), Dispatchers.IO))
        val vm = backend.viewModel(GalvaVikDetailViewModel(galvaVik, store, graph.attachments, graph.downloads, graph.deletions,
            GalvaVikCompletionService(GalvaVikCompletionRepositoryImpl(backend.inventory, backend.tokens)),
            GetTrackService(PlayTrackRepositoryImpl(backend.inventory, backend.tokens)), graph.ticketTokens))
        vm.uiState.launchIn(scope)
        store.reportComment(lessons.single { it.key == "l-101-2" })
        val model = awaitValue { vm.uiState.value.takeIf { it.klassCompletionModels.isNotEmpty() && it.lessonModel.lessonTitle.isNotEmpty() } }
        assertEquals(listOf(listOf(1, 3, false), listOf(1, 1, true)),
            model.klassCompletionModels.map { listOf(it.count, it.maxCount, it.isCompleted) })
        assertTrue(model.klassCompletionModels[0].completionDescription.contains("80%"))
        assertTrue(model.lessonModel.isVisiblePlayTrackButton)
        model.lessonModel.onClickPlayTrack()
        val gaps = awaitValue { vm.downloadedLessons.value.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(40 to 90), gaps.map { it.start to it.end })
    }

    @Test fun `LEARN-12 a quiz lesson shows its solved state and opens the quiz form for the learner and the lesson`() {
        val (galvaVik, lessons) = room()
        val quiz = lessons.single { it.key == "l-101-3" }
        val vm = backend.viewModel(PelnoTiaViewModel(galvaVik, quiz,
            GetLessonConsumptionService(LessonConsumptionFetcher(backend.inventory, backend.tokens)), graph.ticketTokens))
        vm.getQuizConsumption()
        assertEquals(QuizConsumption.QuizStatus.SOLVED, awaitValue { vm.ticketToken.value }.quizStatus)

        val device = DeviceRepository(backend.context, object : app.availability.ServiceAvailability {
            override suspend fun isAvailable() = true
        }, DataStoreHelperImpl(backend.context), Dispatchers.IO)
        val form = backend.viewModel(PelnoTiaWebViewViewModel(galvaVik, quiz,
            app.tenant.GetTenantService(backend.accounts, backend.tenants), AccountServiceAdapter(backend.accounts), device))
        val url = android.net.Uri.parse(awaitValue { (form.uiState.value as? BoardUiState.Success)?.uiModel }.url)
        assertEquals(listOf("t", "quiz-101"), url.pathSegments)
        assertEquals("tenant-a", url.getQueryParameter("tenant_id"))
        assertEquals("l-101-3", url.getQueryParameter("lesson_key"))
        assertEquals(TICKET_101, url.getQueryParameter("klass_ticket_key"))
    }

    @Test fun `LEARN-14 an unsupported lesson without an app update offers the tenant's home page`() {
        val device = DeviceRepository(backend.context, app.availability.ServiceAvailabilityImpl(backend.context),
            DataStoreHelperImpl(backend.context), Dispatchers.IO)
        val vm = backend.viewModel(UnsupportedLessonViewModel(device, TenantProviderDelegate(backend.currentTenant)))
        val opened = mutableListOf<String>()
        vm.navigationEventsFlow.onEach { opened += it }.launchIn(scope)
        val state = awaitValue { vm.dialogStateFlow.value }
        assertEquals(backend.context.getString(R.string.datacase_lesson_unsupported_message), state.description)
        state.onClick()
        assertEquals("https://tenant-a.qube.test", awaitValue { opened.firstOrNull() })
    }

    @Test fun `LEARN-16 the klass room's notices are listed newest first, each with its detail page for the ticket`() {
        room()
        val notices = GetPelnoNiaService(NoticePagingProvider(backend.main.create(CrmAPI::class.java), backend.tokens), backend.currentTenant)
        val vm = backend.viewModel(PelnoNiaViewModel(101, notices, graph.ticketTokens))
        val list = community.paged(vm.state)
        val items = awaitValue { list.snapshot().items.takeIf { it.size == 3 && it.all { n -> n.noticeKey.isNotEmpty() } } }
        assertEquals(listOf("Quiz is open", "Slides uploaded", "Welcome"), items.map { it.title })
        assertEquals(listOf(true, true, false), items.map { it.isNew })
        val token = runBlocking { graph.ticketTokens.loadText() }
        assertEquals("https://tenant-a.qube.test/app/klass/101/notice/nt-101-1?token=$token", items[0].detailWebUrl)
    }

    @Test fun `LEARN-19 playback is reported in ten-second steps and the server records the watched span`() {
        val (galvaVik, lessons) = room()
        val device = DeviceRepository(backend.context, app.availability.ServiceAvailabilityImpl(backend.context),
            DataStoreHelperImpl(backend.context), Dispatchers.IO)
        val service = PlayConsumptionService(
            PlayConsumptionLogic(ConsumptionRepositoryImpl(backend.db.getArtistDao(), Dispatchers.IO), ConsumeAdapter(backend.inventory, backend.tokens)),
            device, graph.ticketTokens, backend.accounts)
        val consumption = runBlocking {
            service.publish(galvaVik, graph.ticketTokens.loadText(), lessons.single { it.key == "l-101-2" })
            assertEquals(null, service.loadConsumption(53_000, false))
            assertEquals(null, service.loadConsumption(50_000, false))
            assertEquals(null, service.loadConsumption(55_000, false))
            service.loadConsumption(60_000, false)
        }
        assertTrue(consumption != null)
        assertTrue(backend.server.state.progressOf(TICKET_101, "l-101-2").spans.any { it[0] == 50L && it[1] == 60L })
    }

    @Test fun `LEARN-19 playback of a downloaded lesson, which has no ticket token, is kept on the device for the resend`() {
        val local = ConsumptionRepositoryImpl(backend.db.getArtistDao(), Dispatchers.IO)
        val service = PlayConsumptionService(PlayConsumptionLogic(local, ConsumeAdapter(backend.inventory, backend.tokens)),
            DeviceRepository(backend.context, app.availability.ServiceAvailabilityImpl(backend.context), DataStoreHelperImpl(backend.context), Dispatchers.IO),
            graph.ticketTokens, backend.accounts)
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
