package downloaded.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.RegisterEvent
import app.downloaded.DownloadedEmptyState
import app.downloaded.DownloadedLectureList
import app.editor.LectureEditorState
import app.theme.screenBackgroundColor
import app.toolbar2.Toolbar
import app.ui.bottomnav.BottomNavigationHost
import app.ui.buttons.primaryButton
import app.ui.util.localizedString
import com.melroren.qube.R
import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

/** The downloaded tab of the main screen (route "downloaded"): the downloads by package, course and klass, and their editing mode. */
@Composable
fun DownloadedScreen() {
    val viewModel: DownloadedViewModel = hiltViewModel()
    viewModel.RegisterEvent()
    val uiState by viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()

    // Each visit brings the downloads' expiry and ticket status up to date.
    LaunchedEffect(Unit) { viewModel.onShowPage() }

    Column(Modifier.fillMaxSize().background(screenBackgroundColor())) {
        when (val state = uiState) {
            is LectureEditorState.Editing -> Toolbar(
                backIcon = painterResource(R.drawable.arrow_back_32),
                onBackClick = state.onBackPressed,
                firstButtonText = state.toolbarButtonLabel,
                firstButtonAction = state.onClickToolBarButton,
                title = R.string.toolbar_downloaded_delete.localizedString(),
            )
            is LectureEditorState.Success -> Toolbar(
                firstButtonText = R.string.button_edit.localizedString(),
                firstButtonAction = state.onClickToolbarButton,
                title = R.string.toolbar_downloaded.localizedString(),
            )
            else -> Toolbar(firstButtonText = null, title = R.string.toolbar_downloaded.localizedString())
        }
        Box(Modifier.weight(1f)) {
            when (val state = uiState) {
                LectureEditorState.Loading -> Unit
                LectureEditorState.Empty -> DownloadedEmptyState()
                is LectureEditorState.Success, is LectureEditorState.Editing ->
                    DownloadedLectureList(modifier = Modifier.fillMaxSize(), uiState = state, state = listState)
            }
        }
        (uiState as? LectureEditorState.Editing)?.takeIf { it.isDeleteButtonVisible }?.let { state ->
            primaryButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = state.deleteButtonLabel,
                onClick = state.onClickDeleteButton,
            )
        }
        BottomNavigationHost()
    }
}
