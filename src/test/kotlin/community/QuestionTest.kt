package community

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bottomsheet.button.ButtonType as SheetButton
import app.bottomsheet.model.AnswerBottomSheetUiModel
import app.bottomsheet.model.QuestionSheetUiModel
import app.klass.model.OnlineKlassRoom
import app.media.MediaSource
import app.prilerio.ImageSelectionJob
import app.prilerio.ModifyQuestionJob
import app.question.viewmodel.ModelLaunchAction
import app.question.viewmodel.QuestionViewModelFactoryProvider
import event.QuestionBottomSheetEvent
import feature.galvavik.question.BottomSheetViewModelCreatorProvider
import java.io.File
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
import question.viewmodel.KlassRoomQuestionViewModelProvider

@RunWith(AndroidJUnit4::class)
class QuestionTest {
    private val app = Community()

    @After fun tearDown() = app.close()

    private fun sheet(model: app.bottomsheet.model.BottomSheetUiModel) =
        app.entry<feature.question.bottomsheet.QuestionViewModelFactoryProvider>().factory().create(model)

    private fun questionSheet(key: String, content: String, images: List<MediaSource>) = QuestionSheetUiModel(key, "질문 수정", "", content, images, null, null, null,
        null, "", false, false, false, true, SheetButton.MODIFY, false, "")

    private fun answerSheet(key: String, content: String, type: SheetButton) = AnswerBottomSheetUiModel(key, "답변", "", content, emptyList(), null,
        null, null, null, "", false, false, false, true, type, false, "")

    @Test fun `COMM-9 my questions list, one expands to its answer, and one of mine is deleted after the confirm`() {
        app.tap("My page")
        app.tap("My questions")
        app.await("Why is val preferred over var here?")
        app.await("What does this stack trace mean?")
        app.tapNear("Why is val preferred over var here?", "expand")
        app.await("A val cannot be reassigned, so the code is easier to follow.")

        app.tapNear("What does this stack trace mean?", "expand")
        app.tap("question_delete_button")
        app.await(app.string(com.melroren.qube.R.string.dialog_question_delete_title))
        app.tap(app.string(com.melroren.qube.R.string.button_delete))
        awaitMain { app.server.state.questions.none { it.content == "What does this stack trace mean?" } }
        app.app.settle(1_000)
        assertFalse(app.shown(), "What does this stack trace mean?" in app.shown())
        assertTrue("Why is val preferred over var here?" in app.shown())
    }

    @Test fun `COMM-9 deleting a question that was already deleted elsewhere says the delete failed`() {
        app.tap("My page")
        app.tap("My questions")
        app.await("What does this stack trace mean?")
        app.tapNear("What does this stack trace mean?", "expand")
        app.server.state.questions.removeIf { it.content == "What does this stack trace mean?" }
        app.tap("question_delete_button")
        app.tap(app.string(com.melroren.qube.R.string.button_delete))
        app.await(app.string(com.melroren.qube.R.string.snackbar_delete_failed))
    }

    @Test fun `COMM-10 a question is edited with a picture after a too-short text is refused, and a master answers two questions and edits one`() {
        val key = "00000000-0000-4000-8000-00000000a003"
        val vm = sheet(questionSheet(key, "What does this stack trace mean?",
            listOf(MediaSource(144, "qn-3-trace.png", "trace.png", "qn-3-trace.png", "image/png"))))
        val events = collected(vm.events)
        vm.draftContent = "Hm?"
        vm.viewModelScope.launch { ModifyQuestionJob(vm).run() }
        awaitMain { vm.uiState.value.isError }
        assertTrue(vm.uiState.value.errorText.contains("10,000"))

        val picture = File(app.context.cacheDir, "trace2.png").apply { writeBytes(ByteArray(32)) }
        runBlocking { ImageSelectionJob(vm, listOf(MediaSource(32, picture.path, picture.name, picture.path, "image/png"))).run(this) }
        vm.draftContent = "What does this stack trace mean? It shows a NullPointerException."
        vm.viewModelScope.launch { ModifyQuestionJob(vm).run() }
        awaitMain { events.isNotEmpty() }
        val edited = app.server.state.questions.single { it.key == key }
        assertEquals(vm.draftContent, edited.content)
        assertEquals(listOf("trace2.png", "trace.png"), edited.images.map { it.name })

        app.login("master@qube.test", "master-pass")
        for (question in listOf("00000000-0000-4000-8000-00000000a002", key)) {
            val answer = sheet(answerSheet(question, "", SheetButton.CREATE))
            answer.draftContent = "Here is what to do about it."
            answer.createAnswer(7)
            awaitMain { app.server.state.questions.single { it.key == question }.answer != null }
        }
        val answerKey = app.server.state.questions.single { it.key == key }.answer!!.key
        val modify = sheet(answerSheet(answerKey, "Here is what to do about it.", SheetButton.MODIFY))
        modify.draftContent = "Check which value is null first."
        modify.modifyAnswer()
        awaitMain { app.server.state.questions.single { it.key == key }.answer!!.content == "Check which value is null first." }
    }

    @Test fun `COMM-11 a klass's questions list, narrow to mine, and one of mine is deleted`() {
        val room = OnlineKlassRoom("00000000-0000-4000-8000-000000000101", 101, "Kotlin Basics", "", null, emptyList())
        val vm = app.entry<KlassRoomQuestionViewModelProvider>().viewModelCreator.create(room, false)
        val list = paged(vm.uiState)
        awaitMain { list.itemCount == 2 }
        assertEquals(listOf(ButtonType.NONE, ButtonType.NONE), list.snapshot().items.map { it.buttonType })

        runBlocking { app.graph.createQuestionUseCaseProvider.get().createItem(101, "Can a val hold a mutable list?", null, null, null, emptyList()) }
        vm.mUiState2.value = true
        vm.getQuestion()
        awaitMain { list.snapshot().items.map { it.content }.contains("Can a val hold a mutable list?") && list.itemCount == 2 }
        val mine = list.snapshot().items.single { it.content == "Can a val hold a mutable list?" }
        assertEquals(ButtonType.OUTLINED, mine.buttonType)
        DeleteQuestionAction(vm, mine)()
        awaitMain { app.server.state.questions.none { it.key == mine.key } }
        assertFalse(app.server.state.questions.any { it.content == "Can a val hold a mutable list?" })
    }

    @Test fun `COMM-11 a question is asked from the klass room sheet at the playback time after a too-short text is refused`() {
        val vm = app.entry<BottomSheetViewModelCreatorProvider>().getFactory2().createViewModel(QuestionSheetUiModel("", "질문 하기", "", "", emptyList(), "l-101-1", "Hello, Kotlin",
            LessonType.VIDEO, null, "", true, true, false, true, SheetButton.CREATE, false, ""))
        val events = collected(vm.questionEventFlow)
        vm.draftContent = "Hm?"
        vm.registerQuestion(101)
        awaitMain { vm.uiState.value.isError }

        vm.mutableUiState.value = (vm.uiState.value as QuestionSheetUiModel).copy(lessonPosition = 83_500, timeLine = "00:01:23")
        vm.draftContent = "Why is the list still mutable after val?"
        vm.registerQuestion(101)
        awaitMain { events == listOf(QuestionBottomSheetEvent.Created) }
        val asked = app.server.state.questions.single { it.content == vm.draftContent }
        assertEquals(101L to ("l-101-1" to 83_500L), asked.klassId to (asked.lesson!!.key to asked.lesson!!.location))
    }
}
