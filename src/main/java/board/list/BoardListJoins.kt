package board.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import board.ui.BoardItemUiModel
import board.ui.BoardListUiState
import board.ui.CategoryUiModel
import board2.Board
import board2.BoardType

// The board list view model and screen name the board, its ui models and screens in their own words.

/** A board takes new posts when the account may write items on it. */
internal val Board.usePost: Boolean get() = canAccountItem

/** The name of the board's [board.ui.BoardViewMode]. */
internal val Board.listType: String get() = if (type == BoardType.GALLERY) "CARD" else "ROW"

internal fun CategoryUiModel(title: String, onClick: () -> Unit, isActivate: Boolean = false) =
    CategoryUiModel(name = title, isSelected = isActivate, onClick = onClick)

internal fun BoardItemUiModel(
    category: String?,
    image: String?,
    isChecked: Boolean,
    title: String,
    isAttachments: Boolean,
    tag: Boolean,
    createdAt: String,
    editor: String?,
    pinCount: String,
    viewCount: String,
    commentCount: String?,
    onClick: () -> Unit,
) = BoardItemUiModel(
    category = category, image = image, isPined = isChecked, title = title, hasAttachment = isAttachments,
    visibleNewLabel = tag, date = createdAt, editorName = editor, favoriteCount = pinCount, viewCount = viewCount,
    commentCount = commentCount, onClick = onClick,
)

@Composable
internal fun showBoardHeader(modifier: Modifier, header: @Composable () -> Unit, state: BoardListUiState.ErrorState) =
    app.board.ui.showBoardHeader(modifier = modifier, header = header, uiState = state)

@Composable
internal fun BoardSuccessScreen(
    modifier: Modifier,
    header: @Composable () -> Unit,
    boardListContent: @Composable () -> Unit,
    state: BoardListUiState.SuccessState,
    items: LazyPagingItems<BoardItemUiModel>,
) = app.board.ui.BoardSuccessScreen(modifier, header, boardListContent, state, items)
