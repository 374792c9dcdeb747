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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.RegisterEvent
import app.theme.screenBackgroundColor
import app.toolbar.FeedbackToolbar
import app.ui.buttons.primaryButton
import app.ui.util.localizedString
import com.melroren.qube.R
import com.melroren.qube.feedback.ui.FeedBackViewModel
import kotlinx.coroutines.launch
import qube.textfield.QTextField

/** The feedback page (route "feedback"): the text and a send button; sending reports it and goes back. */
@Composable
fun FeedBackScreen() {
    val viewModel: FeedBackViewModel = hiltViewModel()
    viewModel.RegisterEvent()
    val uiState by viewModel.uiState.collectAsState()
    var text by rememberSaveable { mutableStateOf("") }
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Column(Modifier.fillMaxSize().background(screenBackgroundColor())) {
        FeedbackToolbar(onClick = { back?.onBackPressed() })
        QTextField(
            modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
            value = text,
            onValueChange = { text = it },
            enabled = uiState.isEnabled,
            maxLines = Int.MAX_VALUE,
            testTag = "feedback_text",
        )
        // The state disables the button while a report is on its way.
        primaryButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = R.string.list_item_user_feedback_primary.localizedString(),
            enabled = uiState.isEnabled && text.isNotBlank(),
            onClick = { viewModel.scope.launch { viewModel.sendReportCoroutine(text) } },
        )
    }
}
