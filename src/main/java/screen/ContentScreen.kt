/*
 * Renders the comment board's error state: the shared header with null, then a section that shows
 * the Error state's message, button label and retry callback.
 */
package screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection
import board.comment.ui.BoardCommentState
import app.comment.CommentHeader as ScreenHeader

object ContentScreen {
    @JvmStatic
    @Composable
    internal fun show(uiState: BoardCommentState.Error) {
        Column(modifier = Modifier.fillMaxSize()) {
            ScreenHeader(null)
            // weight(1f), usable only inside the Column, gives this box all height left under the
            // header, so the section centers in that space, not the whole screen.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center
            ) {
                DataCaseSection(
                    text = uiState.message,
                    buttonText = uiState.buttonLabel,
                    onClick = uiState.onClickRetry
                )
            }
        }
    }
}
