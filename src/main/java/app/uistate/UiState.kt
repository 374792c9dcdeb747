package app.uistate

sealed class UiState {
    data object Loading : UiState()
    data object Error : UiState()
    /**
     * Success carries its callbacks and loading flag, so the screen renders and reports edits
     * through one object.
     */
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
    ) : UiState()
}
