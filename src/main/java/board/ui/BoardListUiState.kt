/*
 * Describes the three states of the board list screen. Only the success state carries category
 * chips, the view mode and create-button data, and error and success states bring their own click
 * callbacks.
 */
package board.ui

sealed class BoardListUiState {
    data object LoadingState : BoardListUiState()

    data class SuccessState(
        val isVisibleCategories: Boolean,
        val categories: List<CategoryUiModel>,
        val boardListType: BoardViewMode,
        val isVisibleCreateButton: Boolean,
        val onClickCreate: () -> Unit
    ) : BoardListUiState()

    data class ErrorState(
        val message: String,
        val buttonLabel: String,
        val onClick: () -> Unit
    ) : BoardListUiState() {
        companion object {
            /**
             * Builds an ErrorState from differently named arguments that map straight onto
             * message, buttonLabel and onClick.
             */
            operator fun invoke(errorMessage: String, buttonText: String, onClickButton: () -> Unit) =
                ErrorState(message = errorMessage, buttonLabel = buttonText, onClick = onClickButton)
        }
    }
}
