package feedback.report

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.RegisterEvent
import app.toolbar.FeedbackToolbar
import app.ui.buttons.primaryButton
import app.ui.util.getStringOrEmpty
import com.melroren.qube.R
import com.melroren.qube.feedback.ui.FeedBackViewModel
import kotlinx.coroutines.launch
import qube.textfield.QMultiLineTextField
import ui.theme.ThemeDefaults

/** The feedback screen (route "feedback"): the user writes a text and sends it; the view model reports it and goes back. */
@Composable
fun FeedBackScreen() {
    val viewModel: FeedBackViewModel = hiltViewModel()
    FeedBackContent(viewModel)
}

@Composable
internal fun FeedBackContent(viewModel: FeedBackViewModel) {
    viewModel.RegisterEvent()
    val uiState by viewModel.uiState.collectAsState()
    var text by rememberSaveable { mutableStateOf("") }
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(modifier = Modifier.fillMaxSize().background(ThemeDefaults.current.accent)) {
        FeedbackToolbar { back?.onBackPressed() }
        QMultiLineTextField(
            modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
            value = text,
            onValueChange = { text = it },
            placeHolder = getStringOrEmpty(R.string.toolbar_user_feedback),
            imeAction = ImeAction.Default,
            enabled = uiState.isEnabled,
        )
        // Disabled while the text is blank and while a report is on its way.
        primaryButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = getStringOrEmpty(R.string.list_item_user_feedback_primary),
            enabled = uiState.isEnabled && text.isNotBlank(),
            onClick = { viewModel.viewModelScope.launch { viewModel.sendReportCoroutine(text) } },
        )
    }
}
