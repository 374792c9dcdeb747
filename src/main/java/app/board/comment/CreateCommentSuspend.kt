/*
 * Posts the editor text as a new comment, then appends it to the local list and refreshes the
 * shown items.
 */
package app.board.comment

import board.comment.ui.BoardCommentState

internal suspend fun BoardItemCommentViewModel.createComment() {
    setLoading(isLoading = false)
    // Unless the state is Success, only the first loading call runs.
    val beforeUiState = uiState.value as? BoardCommentState.Success ?: return
    val commentText = beforeUiState.editorValue
    // Empty or whitespace-only text emits a validation event and a message and returns before the
    // use case is called.
    if (commentText.isBlank()) {
        validationEvents.emit(Unit)
        showMessage("댓글을 입력해 주세요.")
        setLoading(isLoading = true)
        return
    }
    val newComment =
        boardItemCommentMutatorUseCase.createComment(
            boardKey = boardKey,
            itemKey = itemKey,
            content = commentText,
        )
    comments = comments + newComment
    refreshCommentItems()
    validationEvents.emit(Unit)
    setLoading(isLoading = true)
    showMessage("댓글을 등록했어요.")
}
