package app.board.comment.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection
import board.comment.ui.BoardCommentState

/** The comment list's failed load: the message and a retry button. */
@Composable
internal fun ErrorScreen(uiState: BoardCommentState.Error) =
    DataCaseSection(modifier = Modifier.fillMaxSize(), text = uiState.message, buttonText = uiState.buttonLabel, onClick = uiState.onClickRetry)
