/*
 * Builds the board list screen for one board and switches between error, loading and success
 * layouts based on the view model's UI state. A Hilt entry point on the hosting activity supplies
 * the factory that builds the view model. The UI state and the paged items come from two separate
 * flows. In the error and loading layouts, the header and the extra list content are merged into a
 * single header slot. The success layout receives them separately, together with the paging items.
 */
package board.list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import board.ui.BoardListUiState
import app.board.ui.BoardSection
import app.board.ui.BoardSuccessScreen
import app.board.ui.showBoardHeader
import app.ui.util.LifecycleState
import app.ui.util.OnRouteResult
import app.alertdialog.registerEvent
import app.context.findActivity
import dagger.hilt.android.EntryPointAccessors

@Composable
fun BoardScreen(
    boardKey: String,
    restoreKey: String,
    header: @Composable () -> Unit,
    boardListContent: @Composable () -> Unit = {}
) {
    val context = LocalContext.current
    // fromActivity needs an Activity, so the composition's context is first resolved to its
    // activity before the factory can be fetched.
    val boardViewModelFactory = EntryPointAccessors.fromActivity<BoardViewModelFactoryProvider>(
        context.findActivity()
    ).boardViewModelFactory()

    val factory = BoardListViewModelFactory(
        boardViewModelFactory,
        boardKey
    )
    
    // The stored instance is keyed by boardKey plus restoreKey, so the same board with a different
    // restoreKey gets a fresh view model, while an unchanged pair reuses the existing one.
    val viewModel: BoardViewModel = viewModel(
        key = boardKey + restoreKey,
        factory = factory
    )
    registerEvent(viewModel, boardKey)

    // The view model starts in LoadingState, so the first composition always shows the loading
    // layout until the board request finishes.
    val state by viewModel.uiState.collectAsState()
    // Paging items are collected in every state, so the cached paging flow is already active when
    // the success layout appears.
    val pagingItems = viewModel.boardItems.collectAsLazyPagingItems()

    // When this route-result callback runs, the paged list reloads with whatever filter is
    // currently selected.
    OnRouteResult(LifecycleState.CREATED) {
        pagingItems.refresh()
    }

    // The when covers all three states and binds the subtype, so the error and success branches
    // can pass their state object on.
    when(val value = state){
        is BoardListUiState.ErrorState -> {
            showBoardHeader(
                modifier = Modifier.fillMaxSize(),
                header = {
                    header()
                    boardListContent()
                },
                state = value
            )
        }

        BoardListUiState.LoadingState -> {
            BoardSection(
                modifier = Modifier.fillMaxSize(),
                header = {
                    header()
                    boardListContent()
                }
            )
        }

        is BoardListUiState.SuccessState -> {
            BoardSuccessScreen(
                modifier = Modifier.fillMaxSize(),
                header = header,
                boardListContent = boardListContent,
                state = value,
                items = pagingItems
            )
        }
    }
}
