/*
 * Renders the board layout when a paging load fails: header, the optional category row, and an
 * error section whose message depends on the exception type. The error button calls retry() on the
 * LazyPagingItems passed in, so the paging source repeats the failed load rather than this
 * composable refetching anything.
 */
package app.board.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.datacase.DataCaseSection
import app.error.ValidationError
import app.ui.util.getStringOrEmpty
import board.ui.BoardItemUiModel
import board.ui.BoardListUiState
import com.melroren.qube.R

@Composable
fun showErrorContent(
    modifier: Modifier,
    header: @Composable () -> Unit,
    uiState: BoardListUiState.SuccessState,
    e: Throwable,
    boardItems: LazyPagingItems<BoardItemUiModel>
) {
    Column(modifier = modifier) {
        header()
        if (uiState.isVisibleCategories) BoardCategoryRow(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            categories = uiState.categories
        )
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // Only UnknownHostValidationError gets the network message. Any other Throwable,
            // including other ValidationError subtypes, falls back to the unknown-error text.
            val errorMessage = if (e is ValidationError.UnknownHostValidationError) {
                getStringOrEmpty(resId = R.string.datacase_network_error_message)
            } else {
                getStringOrEmpty(resId = R.string.datacase_unknown_error_message)
            }
            // The lambda captures boardItems, so retry acts on the same paging stream whose error
            // is being shown.
            DataCaseSection(
                message = errorMessage,
                errorButtonText = getStringOrEmpty(resId = R.string.datacase_error_button),
                onErrorButtonClick = { boardItems.retry() },
            )
        }
    }
}
