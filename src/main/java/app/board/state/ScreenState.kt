/*
 * Screen states for creating a board: SuccessState carries the form's text, an optional title
 * error, its callbacks and a loading flag, while LoadingState and ErrorState carry no data.
 */
package app.board.state

sealed class ScreenState {
    data class SuccessState(
        // Create board data
        val title: String,
        val titleError: String?,
        val boardDescription: String,

        // Create board action
        val onTitleChanged : (String) -> Unit,
        val onContentChanged : (String) -> Unit,
        val onClickCreate: () -> Unit,
        val onClickBack: () -> Unit,

        // Common ui status
        val isLoading : Boolean,

        ): ScreenState()

    data object LoadingState : ScreenState()

    data object ErrorState : ScreenState()
}
