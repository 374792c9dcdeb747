/*
 * Loads the board for boardKey and turns it into list screen UI state. It first resets to loading
 * with no board and no filter, then queries, maps the board type to a view mode, builds category
 * chips and decides whether the create button shows.
 */
package board.list

import board.ui.BoardListUiState
import board.ui.BoardViewMode
import board.ui.CategoryUiModel
import board2.BoardAccess
import board2.BoardStatus
import board2.BoardType

suspend fun BoardViewModel.loadBoard() {
    uiState.value = BoardListUiState.LoadingState
    board.value = null
    selectedFilter.value = null
    board.value = boardQueryUseCase.execute(boardKey)
    // If the query finds no board, the function returns here and uiState stays LoadingState.
    val now = board.value ?: return

    val boardViewMode = when (now.type) {
        BoardType.LIST -> BoardViewMode.LIST
        BoardType.GALLERY -> BoardViewMode.GALLERY
    }
    val hasCategories = now.categories.isNotEmpty()
    // The first chip clears the filter; its isSelected is true because the filter was just reset
    // to null.
    val categories = buildList {
        add(
            CategoryUiModel(
                name = "전체",
                onClick = { onBoardSelected(null) },
                isSelected = selectedFilter.value == null
            )
        )
        addAll(now.categories.map {
            CategoryUiModel(
                name = it.title,
                onClick = { onBoardSelected(it) },
                isSelected = false
            )
        })
    }

    // Members may always create items; everyone else only on active list boards open to all.
    val hasCreateBoardItemPermission = (now.status == BoardStatus.ACTIVE
            && (now.type == BoardType.LIST)
            && now.writePermission == BoardAccess.ALL)
            || now.writePermission == BoardAccess.MEMBER

    // For example, a GALLERY board with MEMBER write access shows the create button, while an
    // inactive LIST board open to ALL does not.
    uiState.value = BoardListUiState.SuccessState(
        isVisibleCategories = hasCategories,
        categories = categories,
        boardListType = boardViewMode,
        isVisibleCreateButton = hasCreateBoardItemPermission,
        onClickCreate = ::onClickCreate
    )
}
