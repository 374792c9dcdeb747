/*
 * Picks the downloads toolbar from the editor state. Success gives the video delete button and
 * Editing gives the delete dialog. Any other state gives the plain label.
 */
package app.ui.download

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.editor.LectureEditorState

@Composable
fun showDownloadState(modifier: Modifier = Modifier, uiState: LectureEditorState) {
    when(uiState) {
        is LectureEditorState.Success -> showVideoDeleteButton(modifier, uiState.onClickToolbarButton)
        is LectureEditorState.Editing -> showDeleteDialog(modifier, uiState.toolbarButtonLabel, uiState.onClickToolBarButton)
        else -> showDownloadedLabel(modifier)
    }
}
