/*
 * Leaves comment update mode by resetting the editor to an empty, hidden register state.
 */
package app.board.comment

import board.comment.ui.BoardCommentState
import app.board.comment.state.EditorMode

internal suspend fun BoardItemCommentViewModel.exitUpdateMode() {
    // This is cleared even when the state is not Success.
    selectedComment = null
    val beforeUiState = uiState.value as? BoardCommentState.Success ?: return
    uiState.value =
        beforeUiState.copy(
            editorValue = "",
            isVisibleEditor = false,
            editorMode = EditorMode.REGISTER,
        )
    validationEvents.emit(Unit)
}
