/*
 * Loads one board's settings into a list UI state and exposes a paged stream of that board's item
 * previews as display models. The nullable board and selectedFilter flows drive the paging stream:
 * it stays empty until the board arrives, and restarts its query whenever either flow changes.
 * Category tab clicks go through onBoardSelected, which sets the filter and rebuilds the tabs with
 * their active flags. Create and item clicks navigate through route. A method annotated for
 * LimitError turns failures into an error state whose button reruns the board load.
 */
package board.list

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.api.FlowRemoteSource
import app.api.ItemRemoteSource
import app.board.BoardItemPreview
import board.ui.BoardItemUiModel
import app.error.LimitError
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import board.ui.BoardListUiState
import board.ui.BoardViewMode
import board.ui.CategoryUiModel
import app.util.formatDate
import com.melroren.qube.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import board2.Board
import board2.BoardCategory
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Date

class BoardViewModel(
    private val boardKey: String,
    private val boardQueryUseCase: ItemRemoteSource,
    private val boardItemQueryUseCase: FlowRemoteSource
) : BaseViewModel() {
    /**
     * Null until loadBoard finishes; while null, boardItems emits nothing.
     */
    private val board = MutableStateFlow<Board?>(null)
    /**
     * Null means the catch-all tab is active and items are queried without a category key.
     */
    private val selectedFilter = MutableStateFlow<BoardCategory?>(null)

    private val _uiState = MutableStateFlow<BoardListUiState>(BoardListUiState.LoadingState)
    val uiState = _uiState.asStateFlow()

    /**
     * flatMapLatest cancels the previous item query whenever the filter or board changes. cachedIn
     * keeps loaded pages in viewModelScope, so collecting again after recomposition does not
     * restart paging.
     */
    val boardItems: Flow<PagingData<BoardItemUiModel>> = combine(
        selectedFilter, board
    ) { selectedOption, board ->
        arrayOf(selectedOption, board)
    }.flatMapLatest {
        val option = it[0] as? BoardCategory
        val _board = it[1] as? Board
        if (_board == null) return@flatMapLatest emptyFlow()
        if (option != null) {
            boardItemQueryUseCase(boardKey, option.key)
        } else {
            boardItemQueryUseCase(boardKey)
        }.map { item -> item.map { mapItem(_board, it) } }
    }.cachedIn(viewModelScope)

    /**
     * Loading starts as soon as the view model is constructed, so the screen never has to trigger
     * it.
     */
    init {
        loadBoard()
    }

    private fun loadBoard() {
        viewModelScope.launch {
            val currentBoard = boardQueryUseCase(boardKey)

            // Assigning the board here is what lets boardItems start querying.
            board.value = currentBoard

            // The catch-all tab is appended after the board's own categories. valueOf throws
            // IllegalArgumentException if listType does not exactly match a BoardViewMode constant
            // name.
            updateSuccessState(
                isVisibleCategories = currentBoard.categories.isNotEmpty(),
                categories = currentBoard.categories.map { CategoryUiModel(title = it.title, onClick = { onBoardSelected(it) }) } + CategoryUiModel(
                    title = "전체",
                    onClick = { onBoardSelected(null) }),
                isVisibleCreateButton = currentBoard.usePost,
                listType = BoardViewMode.valueOf(currentBoard.listType),
                onClickCreate = { onCreateButtonContent(currentBoard) }
            )
        }
    }

    private fun updateSuccessState(
        isVisibleCategories: Boolean,
        categories: List<CategoryUiModel>,
        listType: BoardViewMode,
        isVisibleCreateButton: Boolean,
        onClickCreate: () -> Unit
    ) {
        _uiState.value = BoardListUiState.SuccessState(
            isVisibleCategories = isVisibleCategories,
            categories = categories,
            boardListType = listType,
            isVisibleCreateButton = isVisibleCreateButton,
            onClickCreate = onClickCreate
        )
    }

    /**
     * Does nothing if the board is not loaded or the state is not SuccessState, for example while
     * an error is shown. Only the active flags change; the other fields are copied from the
     * current state. Selecting a category with key "k2" marks just that tab active, and selecting
     * null marks just the catch-all tab.
     */
    private fun onBoardSelected(item: BoardCategory?) {
        val currentBoard = board.value ?: return
        val currentState = _uiState.value as? BoardListUiState.SuccessState ?: return
        selectedFilter.value = item
        val isActivityAllFilter = selectedFilter.value == null
        val allFilterTab = CategoryUiModel(title = "전체", onClick = { onBoardSelected(null) }, isActivate = isActivityAllFilter)
        val categories = currentBoard.categories.map { CategoryUiModel(title = it.title, onClick = { onBoardSelected(it) }, isActivate = it.key == selectedFilter.value?.key) } + allFilterTab
        _uiState.value = BoardListUiState.SuccessState(
            isVisibleCategories = currentState.isVisibleCategories,
            categories = categories,
            boardListType = currentState.boardListType,
            isVisibleCreateButton = currentState.isVisibleCreateButton,
            onClickCreate = currentState.onClickCreate
        )
    }

    /**
     * The filter is reset to the catch-all tab before navigating, so the list shows every item
     * when the user returns.
     */
    private fun onCreateButtonContent(board: Board){
        if (board.usePost) {
            onBoardSelected(null)
            route("board/${boardKey}/create", emptyMap())
        }
    }

    /**
     * Counts above 999 display as "999+", so 1000 gives "999+" and 999 gives "999". The editor
     * name is null when author names are hidden, and the comment count is null when comments are
     * off.
     */
    private fun mapItem(board: Board, item: BoardItemPreview): BoardItemUiModel {
        // 604800 seconds is seven days, so tag is true only for items created within the last
        // week.
        val weekAgo = Date.from(Instant.now().minusSeconds(604800))
        val now = ZonedDateTime.now()
        // createdAt is moved to the device zone, so an item from earlier today shows as HH:mm and
        // older items show as yyyy.MM.dd.
        val createdAtInstant = item.createdAt.toInstant().atZone(now.zone)
        return BoardItemUiModel(
            category = item.category?.title,
            image = item.image,
            isChecked = item.isPinned,
            title = item.title,
            isAttachments = item.hasAttachments,
            tag = item.createdAt.after(weekAgo),
            createdAt = if (createdAtInstant.toLocalDate() == ZonedDateTime.now().toLocalDate()) {
                formatDate("HH:mm", item.createdAt)
            } else {
                formatDate("yyyy.MM.dd", item.createdAt)
            },
            editor = if (board.isAuthorNamePublic) {
                item.editor?.name
            } else {
                null
            },
            pinCount = if (item.favoriteCount > 999) {
                "999+"
            } else {
                "${item.favoriteCount}"
            },
            viewCount = if (item.pageViewCount > 999) {
                "999+"
            } else {
                "${item.pageViewCount}"
            },
            commentCount = if (board.useComment) {
                if (item.commentCount > 999) {
                    "999+"
                } else {
                    "${item.commentCount}"
                }
            } else {
                null
            },
            onClick = {
                route("board/${boardKey}/item/${item.key}", emptyMap())
            }
        )
    }

    /**
     * Maps each LimitError subtype to a message; the when lists all three subtypes, so no else
     * branch is needed.
     */
    @ExceptionHandlerMethod(throwable = LimitError::class)
    fun boardQueryException(e: LimitError) {
        val errorMessage = when(e) {
            is LimitError.UnknownHostLimitError -> getString(R.string.datacase_network_error_message)
            is LimitError.GenericLimitError, is LimitError.EmptyLimitError -> getString(R.string.datacase_unknown_error_message)
        }

        // The retry button calls loadBoard directly without first resetting to LoadingState, so
        // the error layout stays visible until the load succeeds and replaces it.
        _uiState.value = BoardListUiState.ErrorState(
            errorMessage = errorMessage,
            buttonText = getString(R.string.datacase_error_button),
            onClickButton = { loadBoard() }
        )
    }
}
