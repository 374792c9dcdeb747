package community

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alertdialog.ResourceProvider
import app.bottomsheet.button.ButtonType
import app.bottomsheet.model.PrileRioUiModel
import app.media.MediaSource
import com.melroren.qube.feature.main.MainActivity
import feature.question.bottomsheet.QuestionViewModelFactoryProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import question.bottomsheet.PrileRioContentScreen
import question.bottomsheet.ScreenState

@RunWith(AndroidJUnit4::class)
class QuestionSheetTest {
    private val app = Community()
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = app.close()

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Test fun `COMM-10 the question sheet refuses a too-short text with its message, then saves the typed text with the question's picture`() {
        val key = "00000000-0000-4000-8000-00000000a003"
        val sheet = PrileRioUiModel(key, "질문 수정", "", "What does this stack trace mean?",
            listOf(MediaSource(144, "qn-3-trace.png", "trace.png", "qn-3-trace.png", "image/png")), null, null, null, null, "",
            false, false, false, true, ButtonType.MODIFY, false, "")
        val vm = app.entry<QuestionViewModelFactoryProvider>(rule.activity).factory().create(sheet)
        rule.activity.setContent {
            CompositionLocalProvider(ResourceProvider provides vm.textFormatter) {
                val uiModel by vm.uiState.collectAsState()
                val state = ScreenState(rememberModalBottomSheetState(true), FocusRequester(), LocalFocusManager.current)
                PrileRioContentScreen(integer = null, viewModel = vm, uiStateHolder = state, uiModel = uiModel, onClearTimeLine = {},
                    onDeleteImage = {}, selectedImage = {}, showCloseBottomSheetDialog = {}, onDismissRequest = {})
            }
        }
        val field = rule.onNode(hasSetTextAction())
        field.performTextReplacement("Hm?")
        rule.onNodeWithTag("button_question_create").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("10,000", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        field.performTextReplacement("What does this stack trace mean? It points at line 12.")
        rule.onNodeWithTag("button_question_create").performClick()
        awaitMain { app.server.state.questions.single { it.key == key }.content.endsWith("line 12.") }
        assertEquals(listOf("trace.png"), app.server.state.questions.single { it.key == key }.images.map { it.name })
        shadowOf(Looper.getMainLooper()).idle()
    }
}
