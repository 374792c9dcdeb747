package community

import account.repository.LocalAccountRepository
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.answer.service.CreateAnswerService
import app.answer.service.DeleteAnswerService
import app.answer.service.ModifyAnswerService
import app.account.GetAccountLogic
import app.bottomsheet.button.ButtonType as SheetButton
import app.bottomsheet.model.AnswerBottomSheetUiModel
import app.bottomsheet.model.PrileRioUiModel
import app.data.answer.AnswerRepositoryImpl
import app.klass.model.OnlineGalvaVik
import app.prilerio.ImageSelectionJob
import app.prilerio.ModifyQuestionJob
import app.question.service.CreateQuestionService
import app.question.service.DeleteQuestionService
import app.question.service.GetQuestionDetailService
import app.question.service.ModifyQuestionService
import app.question.service.QuestionQueryService
import app.question.viewmodel.DeleteQuestionClick
import app.question.viewmodel.ModelLaunchAction
import app.question.viewmodel.QuestionViewModel
import app.question2.QuestionDetailRepositoryImpl
import app.question2.QuestionRepositoryImpl
import app.upload2.ImageUploadService
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import com.melroren.qube.data.network.retrofit.api.file.FileAPI
import data.upload.MultipartUploader
import data.upload.PreSignedUrlRepositoryImpl
import event.QuestionBottomSheetEvent
import feature.galvavik.question.GalvaVikPrileRioViewModel
import feature.question.bottomsheet.PrileRioViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lesson2.LessonType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import question.ButtonType
import question.viewmodel.DeleteQuestionAction
import question.viewmodel.GalvaVikQuestionViewModel

@RunWith(AndroidJUnit4::class)
class QuestionTest {
    private val apps = mutableListOf<Community>()

    @After fun tearDown() = apps.forEach(Community::close)

    private class Services(val app: Community) {
        val content = app.api<ContentAPI>()
        val questions = QuestionRepositoryImpl(content, app.db.getAlbumDao(), app.tokens, Dispatchers.IO)
        val answers = AnswerRepositoryImpl(content, app.tokens, Dispatchers.IO)
        val query = QuestionQueryService(questions)
        val detail = GetQuestionDetailService(QuestionDetailRepositoryImpl(content, app.tokens, Dispatchers.IO))
        val delete = DeleteQuestionService(questions)
        val uploads = ImageUploadService(LocalAccountRepository(app.db.getAlbumDao(), Dispatchers.IO),
            PreSignedUrlRepositoryImpl(app.api<FileAPI>(), app.tokens), MultipartUploader(app.context))

        fun sheet(model: app.bottomsheet.model.BottomSheetUiModel) = app.ready(PrileRioViewModel(model, ModifyQuestionService(questions),
            CreateAnswerService(answers), ModifyAnswerService(answers), uploads, app.ready(object : app.ui.BaseViewModel() {}).textFormatter))
    }

    private fun learner() = Services(Community().also(apps::add))

    private fun questionSheet(key: String, content: String, images: List<app.media.MediaSource>) = PrileRioUiModel(key, "질문 수정", "", content, images, null, null, null,
        null, "", false, false, false, true, SheetButton.MODIFY, false, "")

    private fun answerSheet(key: String, content: String, type: SheetButton) = AnswerBottomSheetUiModel(key, "답변", "", content, emptyList(), null,
        null, null, null, "", false, false, false, true, type, false, "")

    @Test fun `COMM-9 my questions list, one expands to its answer, and one of mine is deleted`() {
        val s = learner()
        val vm = s.app.ready(QuestionViewModel(null, true, s.query, s.detail, s.delete, DeleteAnswerService(s.answers)))
        val list = paged(vm.uiState)
        awaitMain { list.itemCount == 2 }
        val (newest, older) = list.snapshot().items
        assertEquals("Why is val preferred over var here?" to "답변 완료", newest.content to newest.label)
        assertEquals(ButtonType.OUTLINED, older.buttonType)

        vm.onExpand(newest)
        awaitMain { list.snapshot().items.first().detail.answer != null }
        assertEquals("A val cannot be reassigned, so the code is easier to follow.", list.snapshot().items.first().detail.answer!!.content)

        ModelLaunchAction(vm, older)()
        awaitMain { s.app.server.state.questions.none { it.key == older.key } && list.itemCount == 1 }
    }

    @Test fun `COMM-10 a question is edited with a picture after a too-short text is refused, and a master answers two questions and edits one`() {
        val s = learner()
        val key = "00000000-0000-4000-8000-00000000a003"
        val vm = s.sheet(questionSheet(key, "What does this stack trace mean?",
            listOf(app.media.MediaSource(144, "qn-3-trace.png", "trace.png", "qn-3-trace.png", "image/png"))))
        val events = collected(vm.events)
        vm.draftContent = "Hm?"
        vm.viewModelScope.launch { ModifyQuestionJob(vm).run() }
        awaitMain { vm.uiState.value.isError }
        assertTrue(vm.uiState.value.errorText.contains("10,000"))

        val picture = File(s.app.context.cacheDir, "trace2.png").apply { writeBytes(ByteArray(32)) }
        runBlocking { ImageSelectionJob(vm, listOf(app.media.MediaSource(32, picture.path, picture.name, picture.path, "image/png"))).run(this) }
        vm.draftContent = "What does this stack trace mean? It shows a NullPointerException."
        vm.viewModelScope.launch { ModifyQuestionJob(vm).run() }
        awaitMain { events.isNotEmpty() }
        val edited = s.app.server.state.questions.single { it.key == key }
        assertEquals(vm.draftContent, edited.content)
        assertEquals(listOf("trace2.png", "trace.png"), edited.images.map { it.name })

        val master = Services(Community("master@qube.test", "master-pass", "acc-a-master", "Park Teacher", master = true).also(apps::add))
        for (question in listOf("00000000-0000-4000-8000-00000000a002", key)) {
            val answer = master.sheet(answerSheet(question, "", SheetButton.CREATE))
            answer.draftContent = "Here is what to do about it."
            answer.createAnswer(7)
            awaitMain { master.app.server.state.questions.single { it.key == question }.answer != null }
        }
        val answerKey = master.app.server.state.questions.single { it.key == key }.answer!!.key
        val modify = master.sheet(answerSheet(answerKey, "Here is what to do about it.", SheetButton.MODIFY))
        modify.draftContent = "Check which value is null first."
        modify.modifyAnswer()
        awaitMain { master.app.server.state.questions.single { it.key == key }.answer!!.content == "Check which value is null first." }
    }

    @Test fun `COMM-11 a klass's questions list, narrow to mine, and one of mine is deleted`() {
        val s = learner()
        val room = OnlineGalvaVik("00000000-0000-4000-8000-000000000101", 101, "Kotlin Basics", "", null, emptyList())
        val vm = s.app.ready(GalvaVikQuestionViewModel(room, false, s.query, s.detail, s.delete))
        val list = paged(vm.uiState)
        awaitMain { list.itemCount == 2 }
        assertEquals(listOf(ButtonType.NONE, ButtonType.NONE), list.snapshot().items.map { it.buttonType })

        runBlocking { s.questions.createItem("acc-a-learner", 101, "Can a val hold a mutable list?", null, null, null, emptyList()) }
        vm.mUiState2.value = true
        vm.getQuestion()
        awaitMain { list.snapshot().items.map { it.content }.contains("Can a val hold a mutable list?") && list.itemCount == 2 }
        val mine = list.snapshot().items.single { it.content == "Can a val hold a mutable list?" }
        assertEquals(ButtonType.OUTLINED, mine.buttonType)
        DeleteQuestionAction(vm, mine)()
        awaitMain { s.app.server.state.questions.none { it.key == mine.key } }
        assertFalse(s.app.server.state.questions.any { it.content == "Can a val hold a mutable list?" })
    }

    @Test fun `COMM-11 a question is asked from the klass room sheet at the playback time after a too-short text is refused`() {
        val s = learner()
        val vm = s.app.ready(GalvaVikPrileRioViewModel(PrileRioUiModel("", "질문 하기", "", "", emptyList(), "l-101-1", "Hello, Kotlin",
            LessonType.VIDEO, null, "", true, true, false, true, SheetButton.CREATE, false, ""),
            CreateQuestionService(s.questions, GetAccountLogic(LocalAccountRepository(s.app.db.getAlbumDao(), Dispatchers.IO))),
            ModifyQuestionService(s.questions), s.uploads, s.app.ready(object : app.ui.BaseViewModel() {}).textFormatter))
        val events = collected(vm.questionEventFlow)
        vm.draftContent = "Hm?"
        vm.registerQuestion(101)
        awaitMain { vm.uiState.value.isError }

        vm.mutableUiState.value = (vm.uiState.value as PrileRioUiModel).copy(lessonPosition = 83_500, timeLine = "00:01:23")
        vm.draftContent = "Why is the list still mutable after val?"
        vm.registerQuestion(101)
        awaitMain { events == listOf(QuestionBottomSheetEvent.Created) }
        val asked = s.app.server.state.questions.single { it.content == vm.draftContent }
        assertEquals(101L to ("l-101-1" to 83_500L), asked.klassId to (asked.lesson!!.key to asked.lesson!!.location))
    }
}
