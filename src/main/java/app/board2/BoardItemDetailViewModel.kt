/*
 * Drives a board item detail screen: on construction it fetches the board and the item, then turns
 * them into display strings and flags inside one BoardDetailState published through stateFlow. The
 * cached board and boardItem fields feed later actions. Favorite taps update boardItem and the
 * shown state before the mutation is sent, and onReEnter patches the item-driven fields of an
 * existing Success state using the cached board. Query error handlers replace the state with an
 * Error whose button reruns the full load, while favorite-update errors shift the count and show a
 * message.
 */
package app.board2

import app.api.FlowRemoteSource
import app.api.ItemRemoteSource
import app.api.UpdateRemoteSource
import app.board.BoardAttachment
import app.board.BoardItem
import app.error.LimitError
import app.error.RetryableError
import app.error.ValidationError
import app.fetch2.StringPairFetcher
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.ui.action.SelectItemAction
import app.util.formatDate
import board.BoardAttachmentUiModel
import board.BoardDetailState
import board2.Board
import board2.BoardAccess
import board2.BoardStatus
import board2.BoardType
import com.melroren.qube.R
import java.net.UnknownHostException
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BoardItemDetailViewModel(
    private val boardKey: String,
    private val itemKey: String,
    private val boardQueryUseCase: ItemRemoteSource,
    private val boardItemQueryUseCase: FlowRemoteSource,
    private val boardAttachmentDownloadUseCase: StringPairFetcher,
    private val boardItemMutatorUseCase: UpdateRemoteSource,
) : BaseViewModel() {

    /**
     * Last loaded board; onReEnter reads its useComment flag, so a refresh before any successful
     * load yields no comment text.
     */
    private var board: Board? = null
    /**
     * Local item copy kept in step with favorite toggles, so repeated taps flip from the latest
     * value rather than the last fetch.
     */
    private var boardItem: BoardItem? = null

    /**
     * Starts as Loading; being private, only this class writes it, while observers get the
     * read-only stateFlow.
     */
    private val uiState = MutableStateFlow<BoardDetailState>(BoardDetailState.Loading)
    val stateFlow: StateFlow<BoardDetailState> = uiState.asStateFlow()

    init {
        loadBoardItemDetail()
    }

    @ExceptionHandlerMethod(throwable = LimitError::class)
    fun onBoardQueryError(e: LimitError) {
        // Unknown-host failures get the network message; empty and generic failures share the
        // unknown-error message.
        val message = when (e) {
            is LimitError.UnknownHostLimitError -> getString(R.string.datacase_network_error_message)
            is LimitError.EmptyLimitError -> getString(R.string.datacase_unknown_error_message)
            is LimitError.GenericLimitError -> getString(R.string.datacase_unknown_error_message)
        }
        val buttonLabel = getString(R.string.datacase_error_button)
        // The retry button reruns the whole load, which first resets the state to Loading.
        uiState.value = BoardDetailState.Error(
            message = message,
            buttonLabel = buttonLabel,
            onClickButton = { loadBoardItemDetail() },
        )
    }

    @ExceptionHandlerMethod(throwable = ValidationError::class)
    fun onBoardQueryError(e: ValidationError) {
        val message = when (e) {
            is ValidationError.UnknownHostValidationError -> getString(R.string.datacase_network_error_message)
            is ValidationError.GenericValidationError -> getString(R.string.datacase_unknown_error_message)
        }
        val buttonLabel = getString(R.string.datacase_error_button)
        uiState.value = BoardDetailState.Error(
            message = message,
            buttonLabel = buttonLabel,
            onClickButton = { loadBoardItemDetail() },
        )
    }

    @ExceptionHandlerMethod(throwable = RetryableError::class)
    fun onFavoriteUpdateError(e: RetryableError) {
        // Ignored unless a Success state is showing, since otherwise there is no count to adjust.
        val curr = uiState.value as? BoardDetailState.Success ?: return
        val count = curr.favoriteCount

        // When retryable, item and UI both drop the favorite and move the count one down;
        // otherwise both set it and move one up, so a count of 5 becomes 4 or 6.
        if (e.retryable) {
            boardItem = boardItem?.let {
                it.copy(
                    favoriteCount = it.favoriteCount - 1,
                    myFavorite = false,
                )
            }
            uiState.value = curr.copy(
                favoriteHighlight = false,
                favoriteCount = count - 1,
            )
        } else {
            boardItem = boardItem?.let {
                it.copy(
                    favoriteCount = it.favoriteCount + 1,
                    myFavorite = true,
                )
            }
            uiState.value = curr.copy(
                favoriteHighlight = true,
                favoriteCount = count + 1,
            )
        }

        // The message depends only on the cause: an UnknownHostException gives the network
        // message, anything else the generic one.
        if (e.cause is UnknownHostException) {
            showMessage(getString(R.string.snackbar_network_error))
        } else {
            showMessage(getString(R.string.snackbar_unknown_error))
        }
    }

    private fun loadBoardItemDetail() {
        viewModelScope.launch {
            // Reset on every run, so a retry from the Error state shows loading again.
            uiState.value = BoardDetailState.Loading
            board = boardQueryUseCase.fetchItem(pathName = boardKey)
            boardItem = boardItemQueryUseCase.fetchDetail(boardKey, itemKey)
            // If either fetch yields null, the coroutine ends here and the state stays Loading.
            val board = board ?: return@launch
            val boardItem = boardItem ?: return@launch

            val now = ZonedDateTime.now()
            // Compares the creation date in the system zone with today's date, so an item from
            // yesterday evening shows the full date form.
            val isToday =
                boardItem.createdAt.toInstant().atZone(now.zone).toLocalDate() == ZonedDateTime.now().toLocalDate()
            // Any non-null updatedAt appends the edit suffix to either date form.
            val editSuffix = if (boardItem.updatedAt != null) " 수정" else ""

            val toolbarTitle = board.title
            val category = boardItem.category?.title
            val title = boardItem.title
            // The author name stays hidden unless the board makes it public; a null editor also
            // gives null.
            val editor =
                if (board.isAuthorNamePublic) boardItem.editor?.name else null
            // Today's items show hour and minute, such as 14:05; older ones show year, month and
            // day.
            val date =
                if (isToday) formatDate("HH:mm", boardItem.createdAt) + editSuffix
                else formatDate("yyyy.MM.dd", boardItem.createdAt) + editSuffix
            val views = "조회수 %d".format(boardItem.pageViewCount)

            val hasAttachments = boardItem.attachments.isNotEmpty()
            val attachmentCount = "첨부파일 ${boardItem.attachments.size}"
            // Zero attachments give null; three attachments give the label ending in 3.
            val attachmentText = if (hasAttachments) attachmentCount else null

            // Null when the board disables comments, otherwise the plain count.
            val commentText =
                if (board.useComment) boardItem.commentCount.toString() else null

            val favoritePressed = boardItem.myFavorite
            val favoriteCount = boardItem.favoriteCount
            val contents = boardItem.contents

            // Each attachment becomes a row whose click passes that attachment to
            // onClickAttachmentItem.
            val attachmentUiItems = boardItem.attachments.map { item ->
                BoardAttachmentUiModel(
                    name = item.name,
                    onClick = SelectItemAction(
                        item = item,
                        onSelect = ::onClickAttachmentItem,
                    )
                )
            }

            // Writing requires an active list board open to all or to members; any other status,
            // type or permission turns it off.
            val isWriteEnabled = board.status == BoardStatus.ACTIVE &&
                    board.type == BoardType.LIST &&
                    (board.writePermission == BoardAccess.ALL ||
                    board.writePermission == BoardAccess.MEMBER)

            // The modify button also needs the item to be the viewer's own.
            val isVisibleModifyButton =
                isWriteEnabled && boardItem.isMine

            uiState.value = BoardDetailState.Success(
                toolbarTitle = toolbarTitle,
                category = category,
                title = title,
                editor = editor,
                date = date,
                viewCount = views,
                attachmentButtonLabel = attachmentText,
                commentCount = commentText,
                favoriteHighlight = favoritePressed,
                favoriteCount = favoriteCount,
                contents = contents,
                onClickComment = ::onClickComment,
                onClickFavorite = ::onClickFavorite,
                attachmentItems = attachmentUiItems,
                isVisibleModifyButton = isVisibleModifyButton,
                onClickModify = ::onClickModify,
            )
        }
    }

    /**
     * Alias of onReEnter.
     */
    fun notifyBoardDetailState() = onReEnter()

    /**
     * Replaces only title, view count, comment count, favorite state and contents; the toolbar,
     * category, editor, date, attachments and modify flag keep their loaded values.
     */
    fun onReEnter() {
        viewModelScope.launch {
            try {
                boardItem = boardItemQueryUseCase.fetchDetail(boardKey, itemKey)
                val boardItem = boardItem ?: return@launch
                // With no Success state there is nothing to patch, though boardItem has already
                // been replaced by the new fetch.
                val curr = uiState.value as? BoardDetailState.Success ?: return@launch

                val commentCount = boardItem.commentCount
                // Null unless the cached board enables comments; counts above 999 show as 999+, so
                // 1000 gives 999+ and 42 gives 42.
                val commentText = if (board?.useComment != true) null
                    else if (commentCount > 999) "999+" else commentCount.toString()
                val views = "조회수 %d".format(boardItem.pageViewCount)

                uiState.value = curr.copy(
                    title = boardItem.title,
                    viewCount = views,
                    commentCount = commentText,
                    favoriteHighlight = boardItem.myFavorite,
                    favoriteCount = boardItem.favoriteCount,
                    contents = boardItem.contents,
                )
            } catch (e: Exception) {
                // A failed refresh keeps the current state.
            }
        }
    }

    private fun onClickComment() {
        val route = "board/$boardKey/item/$itemKey/comments"
        route(route, emptyMap())
    }

    /**
     * Updates item and UI before the request, then sends the opposite of the previous favorite
     * flag: myFavorite true with count 5 becomes false with 4 and sends enabled=false.
     */
    private fun onClickFavorite() {
        val boardItem = boardItem ?: return
        val curr = uiState.value as? BoardDetailState.Success ?: return

        val prev = boardItem.myFavorite
        val count = curr.favoriteCount

        if (prev) {
            this.boardItem = boardItem.copy(
                favoriteCount = boardItem.favoriteCount - 1,
                myFavorite = false,
            )
            uiState.value = curr.copy(favoriteHighlight = false, favoriteCount = count - 1)
        } else {
            this.boardItem = boardItem.copy(
                favoriteCount = boardItem.favoriteCount + 1,
                myFavorite = true,
            )
            uiState.value = curr.copy(favoriteHighlight = true, favoriteCount = count + 1)
        }

        // The mutation's return value is not read here.
        viewModelScope.launch {
            boardItemMutatorUseCase.setEnabled(
                boardKey = boardKey,
                itemKey = itemKey,
                enabled = !prev,
            )
        }
    }

    private fun onClickAttachmentItem(attachment: BoardAttachment) {
        viewModelScope.launch {
            // Downloads by the attachment's url and name, one launch per tap.
            boardAttachmentDownloadUseCase.fetch(
                url = attachment.url,
                name = attachment.name
            )
        }
    }

    private fun onClickModify() {
        val route = "board/$boardKey/item/$itemKey/modify"
        route(route, emptyMap())
    }

}
