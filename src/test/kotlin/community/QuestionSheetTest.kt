package community

import account.repository.LocalAccountRepository
import android.os.Looper
import androidx.activity.ComponentActivity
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
import app.answer.service.CreateAnswerService
import app.answer.service.ModifyAnswerService
import app.bottomsheet.button.ButtonType
import app.bottomsheet.model.PrileRioUiModel
import app.data.answer.AnswerRepositoryImpl
import app.media.MediaSource
import app.question.service.ModifyQuestionService
import app.question2.QuestionRepositoryImpl
import app.upload2.ImageUploadService
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import com.melroren.qube.data.network.retrofit.api.file.FileAPI
import data.upload.MultipartUploader
import data.upload.PreSignedUrlRepositoryImpl
import feature.question.bottomsheet.PrileRioViewModel
import kotlinx.coroutines.Dispatchers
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
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    private val app = Community()

    @After fun tearDown() = app.close()

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Test fun `COMM-10 the question sheet refuses a too-short text with its message, then saves the typed text with the question's picture`() {
        val content = app.api<ContentAPI>()
        val questions = QuestionRepositoryImpl(content, app.db.getAlbumDao(), app.tokens, Dispatchers.IO)
        val answers = AnswerRepositoryImpl(content, app.tokens, Dispatchers.IO)
        val uploads = ImageUploadService(LocalAccountRepository(app.db.getAlbumDao(), Dispatchers.IO),
            PreSignedUrlRepositoryImpl(app.api<FileAPI>(), app.tokens), MultipartUploader(app.context))
        val key = "00000000-0000-4000-8000-00000000a003"
        val sheet = PrileRioUiModel(key, "질문 수정", "", "What does this stack trace mean?",
            listOf(MediaSource(144, "qn-3-trace.png", "trace.png", "qn-3-trace.png", "image/png")), null, null, null, null, "",
            false, false, false, true, ButtonType.MODIFY, false, "")
        // ActivityComponent case 17: the sheet's view model with the question and answer services.
        val vm = app.ready(PrileRioViewModel(sheet, ModifyQuestionService(questions), CreateAnswerService(answers),
            ModifyAnswerService(answers), uploads, app.ready(object : app.ui.BaseViewModel() {}).textFormatter))
        rule.setContent {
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
