/*
 * Models the board detail screen as exactly one of three states: loaded content, a failure with
 * one labelled button, or loading.
 */
package board

sealed class BoardDetailState {

    /**
     * Display values such as date and viewCount arrive as preformatted strings, while category,
     * editor, attachmentButtonLabel and commentCount may be null.
     */
    data class Success(
        val toolbarTitle: String,
        val category: String?,
        val title: String,
        val editor: String?,
        val date: String,
        val viewCount: String,
        val attachmentButtonLabel: String?,
        val commentCount: String?,
        val favoriteHighlight: Boolean,
        val favoriteCount: Int,
        val contents: String,
        val onClickComment: () -> Unit,
        val onClickFavorite: () -> Unit,
        val attachmentItems: List<BoardAttachmentUiModel>,
        val isVisibleModifyButton: Boolean,
        val onClickModify: () -> Unit,
    ) : BoardDetailState() {

    }

    /**
     * Carries the failure message plus the label and handler for its single button.
     */
    data class Error(
        val message: String,
        val buttonLabel: String,
        val onClickButton: () -> Unit
    ) : BoardDetailState() {

    }

    data object Loading : BoardDetailState()
}
