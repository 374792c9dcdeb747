package app.quiz.webview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.alertdialog.RegisterEvent
import app.board.ui.DataCaseSection
import app.context.findActivity
import app.galvavik.state.LocalKlassRoomStateHolder
import app.theme.backgroundColor
import app.util.entryPoint
import compose.support.showUrl
import feature.board.state.BoardUiState
import pelnotia.viewmodel.QuizLessonWebViewViewModel
import pelnotia.viewmodel.QuizLessonWebViewViewModelFactoryProvider
import pelnotia.viewmodel.quizLessonWebViewViewModelProvideFactory

/**
 * The selected quiz lesson's form, full screen over the room; back or dismiss calls [onClose].
 * The view model builds the form URL from the klass, the lesson and the signed-in account.
 */
@Composable
fun ShowQuizWebView(onClose: () -> Unit) {
    val stateHolder = LocalKlassRoomStateHolder.current
    val klass = stateHolder.klassRoom.value ?: return
    val lesson = stateHolder.lesson.value ?: return
    val factory = entryPoint(
        QuizLessonWebViewViewModelFactoryProvider::class.java,
        LocalContext.current.findActivity()
    ).getFactory6()
    val viewModel = viewModel<QuizLessonWebViewViewModel>(
        key = "quiz_web_view_${lesson.key}",
        factory = quizLessonWebViewViewModelProvideFactory(klass, lesson, factory)
    )
    viewModel.RegisterEvent()
    val uiState = viewModel.uiState.collectAsState().value
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        BackHandler(onBack = onClose)
        Box(modifier = Modifier.fillMaxSize().background(backgroundColor())) {
            when (uiState) {
                is BoardUiState.Success -> showUrl(uiState.uiModel.url)
                is BoardUiState.Error ->
                    DataCaseSection(uiState.error.message, uiState.error.label, uiState.error.action)
                BoardUiState.Loading -> {}
            }
        }
    }
}
