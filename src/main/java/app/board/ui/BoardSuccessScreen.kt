/*
 * Maps the paging load states of boardItems onto one of four screen states and shows the matching
 * content. A LaunchedEffect keyed on the load-state object runs again whenever paging reports new
 * states and writes the remembered loadState. The when block then draws loading, list, error or
 * empty content. Only the success list receives header and stickyHeader separately, and the other
 * branches stack them together.
 */
package app.board.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import board.ui.BoardItemUiModel
import board.ui.BoardListUiState

@Composable
fun BoardSuccessScreen(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    stickyHeader: @Composable () -> Unit,
    uiState: BoardListUiState.SuccessState,
    boardItems: LazyPagingItems<BoardItemUiModel>,
) {
    val loadStates = boardItems.loadState
    // Starts as Loading, so the first frame shows loading content before the effect has run.
    var loadState by remember { mutableStateOf<BoardItemsUiState>(BoardItemsUiState.Loading) }

    // The checks run in order and each match overwrites the earlier one, so an error always wins.
    // For example, refresh NotLoading with 5 items and append Error ends as Error, not Success. If
    // no check matches, for instance refresh NotLoading with 0 items and the end not yet reached,
    // the previous state stays.
    LaunchedEffect(loadStates) {
        // show loading if the first page is loading
        if (loadStates.refresh is LoadState.Loading) {
            loadState = BoardItemsUiState.Loading
        }

        // show empty if everything is loaded and there are no items
        if (
            loadStates.refresh is LoadState.NotLoading &&
                loadStates.append.endOfPaginationReached &&
                boardItems.itemCount == 0
        ) {
            loadState = BoardItemsUiState.Empty
        }

        // Unlike the empty check, this does not wait for endOfPaginationReached, so the list shows
        // as soon as any items exist.
        if (
            loadStates.refresh is LoadState.NotLoading && boardItems.itemCount > 0
        ) {
            loadState = BoardItemsUiState.Success
        }

        if (loadStates.append is LoadState.Error || loadStates.refresh is LoadState.Error) {
            // show the error of the first failed load, checked in append, prepend, refresh order
            val e =
                (loadStates.append as? LoadState.Error)?.error
                    ?: (loadStates.prepend as? LoadState.Error)?.error
                    ?: (loadStates.refresh as? LoadState.Error)?.error

            // The enclosing condition guarantees append or refresh is an Error, so e comes from
            // one of them.
            loadState = BoardItemsUiState.Error(e)
        }
    }

    when (loadState) {
        is BoardItemsUiState.Loading -> {
            showLoadingContent(
                modifier = modifier,
                header = { header(); stickyHeader() },
                uiState = uiState
            )
        }
        is BoardItemsUiState.Success -> {
           BoardItemsSuccessScreen(
                modifier = modifier,
                header = header,
                stickyHeader = stickyHeader,
                uiState = uiState,
                boardItems = boardItems
            )
        }
        is BoardItemsUiState.Error -> {
            // The cast is needed because loadState is a delegated property, which Kotlin cannot
            // smart cast.
            val error = (loadState as BoardItemsUiState.Error).error
            showErrorContent(
                modifier = modifier,
                header = { header(); stickyHeader() },
                uiState = uiState,
                error = error,
                boardItems = boardItems
            )
        }
        is BoardItemsUiState.Empty -> {
            showBoardContent(
                modifier = modifier,
                header = { header(); stickyHeader() },
                uiState = uiState
            )
        }

    }
}
