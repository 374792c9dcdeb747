/*
 * Models the board comment screen as Loading, Success or Error. Success carries the comment list
 * together with the editor's text, mode, enabled flag and their handlers. Error carries a message,
 * a button label and a retry callback.
 */
package board.comment.ui

internal sealed class BoardCommentState {

    data object Loading : BoardCommentState()

    data class Success(
        val isVisibleEditor: Boolean,
        val commentCount: String,
        val onClickUpdateModelCancel: () -> Unit,
        val onClickRegister: () -> Unit,

        val comments: List<BoardItemCommentUiModel>,

        val editorValue: String,
        val onEditorValueChange: (String) -> Unit,
        val isEditorEnabled: Boolean,
        val editorMode: CommentInputMode,
    ) : BoardCommentState()

    data class Error(
        val message: String,
        val buttonLabel: String,
        val onClickRetry: () -> Unit,
    ) : BoardCommentState()
}
