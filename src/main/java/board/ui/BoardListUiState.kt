package board.ui

/**
 * Board list screen state. Success and Error each carry their own click callbacks, so the UI needs
 * no view model reference.
 */
sealed class BoardListUiState {
    data object Loading : BoardListUiState()

    data class Success(
        val isVisibleCategories: Boolean,
        val categories: List<CategoryUiModel>,
        val boardListType: BoardViewMode,
        val isVisibleCreateButton: Boolean,
        val onClickCreate: () -> Unit
    ) : BoardListUiState()

    data class Error(
        val message: String,
        val buttonLabel: String,
        val onClick: () -> Unit
    ) : BoardListUiState()
}
