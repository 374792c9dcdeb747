package app.board.comment.ui

import androidx.compose.runtime.Composable
import board.comment.ui.BoardCommentState
import screen.ContentScreen

/** The comment list's failed load: the header, and the message with a retry button below it. */
@Composable
internal fun ErrorScreen(uiState: BoardCommentState.Error) = ContentScreen.show(uiState)
