/*
 * Renders the comment screen for one board item by building its view model and switching on its
 * comment state. The assisted factory comes from a Hilt entry point on the hosting activity. It is
 * wrapped with the board and item keys, so the view model receives both when it is created.
 */
package app.board.comment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import board.comment.ui.BoardCommentState
import screen.BoardItemCommentSuccessScreen
import app.board.comment.ui.ErrorScreen
import screen.LoadingScreen
import app.common.ui.EventEffects
import app.context.findActivity
import dagger.hilt.android.EntryPointAccessors

@Composable
fun BoardItemCommentScreen(
    boardKey: String,
    itemKey: String,
) {
    val assistedFactory =
        EntryPointAccessors.fromActivity(
            LocalContext.current.findActivity(),
            BoardItemCommentViewModelFactoryProvider::class.java,
        ).factory()
    val viewModelProvider: BoardItemCommentViewModel =
        viewModel(
            factory = BoardItemCommentViewModelFactory(assistedFactory, boardKey, itemKey),
        )
    viewModelProvider.EventEffects()
    // Event effects are attached before this read. Success gets the validation events flow as
    // well; Error and Loading each show their own screen.
    when (val uiState = viewModelProvider.commentStateFlow.collectAsState().value) {
        is BoardCommentState.Success -> {
            BoardItemCommentSuccessScreen(
                uiState = uiState,
                validationEventsFlow = viewModelProvider.validationEventsFlow,
            )
        }

        is BoardCommentState.Error -> {
            ErrorScreen(uiState = uiState)
        }

        BoardCommentState.Loading -> {
            LoadingScreen()
        }
    }
}
