/*
 * Describes the screen as one of three states: loading, error, or a form. The form carries the
 * title and content values, an optional title error, a loading flag and the callbacks for edits,
 * save and back.
 */
package app.uistate

sealed class UiState {
    data object Loading : UiState()
    data object Error : UiState()
    data class Success(
        val title: String,
        val initialContent: String,
        val titleError: String?,
        val boardDescription: String,
        val onTitleChanged: (String) -> Unit,
        val onContentChanged: (String) -> Unit,
        val onClickSave: () -> Unit,
        val onClickBack: () -> Unit,
        val isLoading: Boolean
    ) : UiState() {
        /**
         * Takes the same values in the same order as the constructor, under other names:
         * boardTitle fills boardDescription and titleErrorMessage fills titleError.
         */
        companion object {
            /** The edit form as the view model fills it: the post's title and body, and "board · category" above them. */
            operator fun invoke(
                initialTitle: String,
                initialContent: String,
                titleErrorMessage: String?,
                boardTitle: String,
                onTitleChanged: (String) -> Unit,
                onContentChanged: (String) -> Unit,
                onClickSave: () -> Unit,
                onClickBack: () -> Unit,
                isLoading: Boolean,
            ) = Success(initialTitle, initialContent, titleErrorMessage, boardTitle, onTitleChanged, onContentChanged, onClickSave,
                onClickBack, isLoading)
        }
    }
}
