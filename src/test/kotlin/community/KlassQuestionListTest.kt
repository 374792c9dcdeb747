package community

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alertdialog.LocalAlertDialogHost
import app.alertdialog.LocalBottomSheetHost
import app.alertdialog.LocalMainCoroutineScope
import app.alertdialog.LocalNavController
import app.alertdialog.LocalSnackBarHostState
import app.alertdialog.ResourceProvider
import app.alertdialog.rememberAlertDialogHost
import app.bottomsheet.button.ButtonType
import app.bottomsheet.model.QuestionSheetUiModel
import app.bottomsheet.rememberBottomSheetHost
import app.galvavik.state.KlassRoomStateHolder
import app.galvavik.state.LocalKlassRoomStateHolder
import app.klass.model.OnlineKlassRoom
import com.melroren.qube.feature.main.MainActivity
import lesson2.Lesson
import lesson2.LessonContent
import lesson2.LessonType
import lesson2.QuizConsumption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import question.create.QuestionCreateScreen

@RunWith(AndroidJUnit4::class)
class KlassQuestionListTest {
    private val graph = auth.AuthGraph().apply { signIn("learner@qube.test", "learner-pass") }
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = graph.close()

    @Test fun `COMM-11 the klass room's question list narrows to mine, and its button continues the kept draft`() {
        val holder = KlassRoomStateHolder()
        holder.klassRoomInfo.value = OnlineKlassRoom("00000000-0000-4000-8000-000000000101", 101, "Kotlin Basics", "", null, emptyList())
        val quiz = Lesson("l-101-3", "Quiz", LessonType.QUIZ, "", LessonContent.EmptyContent, null,
            QuizConsumption("l-101-3", QuizConsumption.QuizStatus.values().first(), ""))
        holder.selectedKlassRoomItem.value = quiz
        holder.lastSelection.value = QuestionSheetUiModel("", "질문 하기", "", "Half of my question", emptyList(), "l-101-3", "Quiz",
            LessonType.QUIZ, 65_000L, "01:05", true, true, false, true, ButtonType.CREATE, false, "")
        compose.activity.setContent {
            CompositionLocalProvider(
                LocalMainCoroutineScope provides rememberCoroutineScope(),
                LocalNavController provides rememberNavController(),
                LocalAlertDialogHost provides rememberAlertDialogHost(),
                LocalBottomSheetHost provides rememberBottomSheetHost(),
                LocalSnackBarHostState provides remember { SnackbarHostState() },
                ResourceProvider provides compose.activity.resourceProvider,
                LocalKlassRoomStateHolder provides holder,
            ) {
                QuestionCreateScreen(Modifier)
            }
        }
        val second = "Is there a recording of the live session?"
        awaitText(second)
        compose.onNodeWithTag("question_header_my_question_filter").performClick()
        awaitUntil { compose.onAllNodes(androidx.compose.ui.test.hasText(second)).fetchSemanticsNodes().isEmpty() }
        awaitText("Why is val preferred over var here?")

        compose.onNodeWithTag("button_question_create").performClick()
        compose.waitForIdle()
        val page = holder.pageModel.value!!
        assertEquals("galvaVikCreateQuestion", page.route)
        val draft = page.data["item"] as QuestionSheetUiModel
        assertEquals(listOf("Half of my question", "01:05", "l-101-3", "질문을 작성해 주세요."),
            listOf(draft.content, draft.timeLine, draft.lessonKey, draft.placeHolder))
        assertEquals(65_000L, draft.lessonPosition)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun awaitText(text: String) =
        awaitUntil { compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun awaitUntil(done: () -> Boolean) = compose.waitUntil(10_000) { done() }
}
