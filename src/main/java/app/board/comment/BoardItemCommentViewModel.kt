/*
 * Drives the comment screen for one board item. On creation it loads the current account, the
 * board and that item's comments, then publishes a Success state whose callbacks let the UI edit
 * the input text, submit, enter or leave update mode, and delete. The comments field holds the raw
 * list, and refreshCommentItems rebuilds the shown items and count from it, so any change to that
 * list must be followed by that call. selectedComment is set when update mode is entered and read
 * when an update is submitted. Most state changes act only while uiState is Success. Methods
 * marked ExceptionHandlerMethod turn specific error types into an Error state or a short message.
 */
package app.board.comment

import app.api.AuthRemoteSource
import app.api.ItemRemoteSource
import app.api.ListRemoteSource
import app.board.WritePermission
import app.boardcomment.BoardComment
import app.error.AuthError
import app.error.LimitError
import app.error.NetworkError
import app.error.ServerError
import app.error.TimeoutError
import app.session.AccountRepository
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.ui.dialog.DialogModel.DialogType
import board.comment.mapper.toMessageItem
import board.comment.ui.BoardCommentState
import board.comment.ui.CommentInputMode
import com.melroren.qube.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * boardKey and itemKey are supplied at runtime through the assisted creator; the remote sources
 * and the account repository are injected.
 */
class BoardItemCommentViewModel @AssistedInject constructor(
    @Assisted("boardKey") val boardKey: String,
    @Assisted("itemKey") val itemKey: String,
    private val boardQueryUseCase: ItemRemoteSource,
    private val getAccountUseCase: AccountRepository,
    private val boardItemCommentQueryUseCase: ListRemoteSource,
    internal val boardItemCommentMutatorUseCase: AuthRemoteSource
): BaseViewModel()
{
    /**
     * The comment being edited; onClickUpdate sets it and an UPDATE submit reads its key.
     */
    internal var selectedComment: BoardComment? = null

    /**
     * Latest raw comment list: replaced on each load and patched after an update. The UI items are
     * always mapped from this list.
     */
    internal var comments: List<BoardComment> = emptyList()

    /**
     * Emitted when an update is submitted with blank text. With the default replay of zero, an
     * event emitted while nothing collects is lost.
     */
    internal val validationEvents = MutableSharedFlow<Unit>()

    val validationEventsFlow = validationEvents.asSharedFlow()

    /**
     * Starts as Loading so the UI shows progress before the first fetch completes.
     */
    internal val uiState = MutableStateFlow<BoardCommentState>(BoardCommentState.Loading)

    internal val commentStateFlow = uiState.asStateFlow()

    init
    {
        // Loading begins as soon as the ViewModel is built, so both keys must be set at
        // construction.
        loadBoardItemComment()
    }

    /**
     * Also the retry action of every Error state built below. It resets to Loading, then fetches
     * the account, the board and the comments one after another in one coroutine. If any of these
     * calls throws, the Success state is never set.
     */
    fun loadBoardItemComment()
    {
        viewModelScope.launch()
        {
            uiState.value = BoardCommentState.Loading

            val account = getAccountUseCase.getCurrentAccount()

            val board = boardQueryUseCase.fetchItem(boardKey)

            comments = boardItemCommentQueryUseCase.fetchList(
                boardKey = boardKey,
                itemKey = itemKey
            )

            // ALL shows the editor to everyone and NONE hides it. SOME defers to the account's
            // isCommentEnabled flag, so an account with that flag false sees no editor on a SOME
            // board.
            val isVisibleEditor = when (board.commentPermission)
            {
                WritePermission.ALL ->
                {
                    true
                }

                WritePermission.NONE ->
                {
                    false
                }

                WritePermission.SOME ->
                {
                    account.attribute.isCommentEnabled
                }
            }

            // The count is passed as text: three comments give "3", and an empty list gives "0".
            val commentCount = comments.size.toString()

            // Each item's callbacks capture its own comment, so a tap routes back to onClickUpdate
            // or onClickDelete with that exact comment.
            val commentItems = comments.map()
            {
                it.toMessageItem(
                    onClickUpdateCallback =
                    {
                        this@BoardItemCommentViewModel.onClickUpdate(it)
                    },
                    onClickDeleteCallback =
                    {
                        this@BoardItemCommentViewModel.onClickDelete(it)
                    }
                )
            }

            // A fresh state starts with an empty, enabled editor in REGISTER mode.
            uiState.value = BoardCommentState.Success(
                isVisibleEditor = isVisibleEditor,
                commentCount = commentCount,
                comments = commentItems,
                editorValue = "",
                onEditorValueChange =
                {
                    val state = uiState.value
                    if (state is BoardCommentState.Success)
                    {
                        // Only a Success state can hold editor text; keystrokes made during
                        // Loading or Error are dropped.
                        uiState.value = state.copy(
                            editorValue = it
                        )
                    }
                },
                isEditorEnabled = true,
                editorMode = CommentInputMode.REGISTER,
                onClickRegister =
                {
                    val state = uiState.value
                    if (state is BoardCommentState.Success)
                    {
                        // The editor mode decides what a submit does: REGISTER hands off to
                        // createComment, while UPDATE edits selectedComment in place.
                        when (state.editorMode)
                        {
                            CommentInputMode.REGISTER ->
                            {
                                viewModelScope.launch()
                                {
                                    this@BoardItemCommentViewModel.createComment()
                                }
                            }

                            CommentInputMode.UPDATE ->
                            {
                                viewModelScope.launch()
                                {
                                    // Disables the editor while the request runs so a second tap
                                    // cannot resubmit. The blank-text branch and the success
                                    // branch both re-enable it.
                                    this@BoardItemCommentViewModel.setLoading(isEnabled = false)

                                    // State is read again inside the coroutine because it may have
                                    // changed since the tap.
                                    val currentState = uiState.value
                                    if (currentState is BoardCommentState.Success)
                                    {
                                        val selectedComment = this@BoardItemCommentViewModel.selectedComment

                                        if (selectedComment != null)
                                        {
                                            // Whitespace-only text also counts as blank, so "  "
                                            // fails this check just as "" does.
                                            if (currentState.editorValue.isBlank())
                                            {
                                                validationEvents.emit(value = Unit)

                                                val indicator = "댓글을 입력해 주세요."

                                                this@BoardItemCommentViewModel.showMessage(message = indicator)

                                                this@BoardItemCommentViewModel.setLoading(isEnabled = true)

                                                return@launch
                                            }

                                            // The mutator's login call sends the edited contents
                                            // for selectedComment's key and returns the updated
                                            // comment.
                                            val comment = boardItemCommentMutatorUseCase.login(
                                                boardKey = boardKey,
                                                itemKey = itemKey,
                                                commentKey = selectedComment.key,
                                                contents = currentState.editorValue
                                            )

                                            // Replaces only the entry whose key matches the
                                            // returned comment and keeps the order: keys [a, b, c]
                                            // with b edited give [a, b', c]. If no key matches,
                                            // the list stays as it was.
                                            this@BoardItemCommentViewModel.comments = this@BoardItemCommentViewModel
                                                .comments.map()
                                                {
                                                    if (it.key == comment.key)
                                                    {
                                                        comment
                                                    }
                                                    else
                                                    {
                                                        it
                                                    }
                                                }

                                            // exitUpdateMode runs in its own coroutine, so the
                                            // refresh below does not wait for it.
                                            viewModelScope.launch()
                                            {
                                                this@BoardItemCommentViewModel.exitUpdateMode()
                                            }

                                            // Rebuilds the items and count from the patched list
                                            // and clears the editor back to REGISTER mode.
                                            this@BoardItemCommentViewModel.refreshCommentItems()

                                            this@BoardItemCommentViewModel.setLoading(isEnabled = true)

                                            val indicator = "댓글을 수정했어요."

                                            this@BoardItemCommentViewModel.showMessage(message = indicator)
                                        }
                                    }
                                }
                            }
                        }
                    }
                },
                onClickUpdateModelCancel =
                {
                    viewModelScope.launch()
                    {
                        // Cancel only calls exitUpdateMode; the editor mode and text are left to
                        // that method.
                        this@BoardItemCommentViewModel.exitUpdateMode()
                    }
                }
            )
        }
    }

    /**
     * isEnabled sets isEditorEnabled directly: callers pass false when a request starts and true
     * when it ends. Outside Success this does nothing.
     */
    fun setLoading(isEnabled: Boolean)
    {
        val currentState = uiState.value

        if (currentState is BoardCommentState.Success)
        {
            uiState.value = currentState.copy(
                isEditorEnabled = isEnabled
            )
        }
    }

    /**
     * Must follow any change to comments, because the shown items and count are derived from that
     * list and not stored on their own. It also empties the editor and returns it to REGISTER
     * mode.
     */
    internal fun refreshCommentItems()
    {
        val currentState = uiState.value

        if (currentState is BoardCommentState.Success)
        {
            val commentCount = comments.size.toString()

            val commentItems = comments.map()
            {
                it.toMessageItem(
                    onClickUpdateCallback =
                    {
                        this@BoardItemCommentViewModel.onClickUpdate(it)
                    },
                    onClickDeleteCallback =
                    {
                        this@BoardItemCommentViewModel.onClickDelete(it)
                    }
                )
            }

            uiState.value = currentState.copy(
                commentCount = commentCount,
                comments = commentItems,
                editorValue = "",
                editorMode = CommentInputMode.REGISTER
            )
        }
    }

    private fun onClickUpdate(comment: BoardComment)
    {
        // The target is recorded before the state changes, so a later UPDATE submit can find it.
        selectedComment = comment

        val currentState = uiState.value

        if (currentState is BoardCommentState.Success)
        {
            // Loads the comment's text into the editor and switches to UPDATE mode, so the next
            // submit edits this comment.
            uiState.value = currentState.copy(
                editorValue = comment.contents,
                editorMode = CommentInputMode.UPDATE
            )
        }
    }

    // Asks for confirmation before the comment is deleted
    private fun onClickDelete(comment: BoardComment)
    {
        // The delete itself runs only from the dialog's confirm action, in a fresh coroutine.
        viewModelScope.launch()
        {
            val deleteMessage = "댓글을 삭제하시겠어요?"

            val deleteIndicator = "삭제 후에는 되돌릴 수 없어요."

            val deleteButtonLabel = getString(R.string.button_delete)

            val cancelButtonLabel = getString(R.string.button_cancel)

            this@BoardItemCommentViewModel.showConfirmDialog(
                title = deleteMessage,
                indicator = deleteIndicator,
                confirmLabel = deleteButtonLabel,
                cancelLabel = cancelButtonLabel,
                type = DialogType.Error,
                onConfirm =
                {
                    viewModelScope.launch()
                    {
                        this@BoardItemCommentViewModel.deleteComment(comment = comment)
                    }
                }
            )
        }
    }

    @ExceptionHandlerMethod(throwable = LimitError::class)
    fun onBoardQueryError(throwable: LimitError)
    {
        // Every branch shows an Error state whose retry reruns the full load. An unknown-host
        // failure gets the network message; empty and generic failures get the unknown-error
        // message.
        when (throwable)
        {
            is LimitError.UnknownHostLimitError ->
            {
                val message = getString(R.string.datacase_network_error_message)

                val buttonLabel = getString(R.string.datacase_error_button)

                uiState.value = BoardCommentState.Error(
                    message = message,
                    buttonLabel = buttonLabel,
                    onClickRetry =
                    {
                        this.loadBoardItemComment()
                    }
                )
            }

            is LimitError.EmptyLimitError,
            is LimitError.GenericLimitError ->
            {
                val message = getString(R.string.datacase_unknown_error_message)

                val buttonLabel = getString(R.string.datacase_error_button)

                uiState.value = BoardCommentState.Error(
                    message = message,
                    buttonLabel = buttonLabel,
                    onClickRetry =
                    {
                        this.loadBoardItemComment()
                    }
                )
            }
        }
    }

    @Suppress("unused")
    @ExceptionHandlerMethod(throwable = TimeoutError::class)
    fun onBoardItemCommentQueryError(throwable: TimeoutError)
    {
        // Same mapping as for LimitError: generic timeouts show the unknown-error message, and
        // unknown-host timeouts show the network message.
        when (throwable)
        {
            is TimeoutError.GenericTimeoutError ->
            {
                val message = getString(R.string.datacase_unknown_error_message)

                val buttonLabel = getString(R.string.datacase_error_button)

                uiState.value = BoardCommentState.Error(
                    message = message,
                    buttonLabel = buttonLabel,
                    onClickRetry =
                    {
                        this.loadBoardItemComment()
                    }
                )
            }

            is TimeoutError.UnknownHostTimeoutError ->
            {
                val message = getString(R.string.datacase_network_error_message)

                val buttonLabel = getString(R.string.datacase_error_button)

                uiState.value = BoardCommentState.Error(
                    message = message,
                    buttonLabel = buttonLabel,
                    onClickRetry =
                    {
                        this.loadBoardItemComment()
                    }
                )
            }
        }
    }

    @Suppress("unused")
    @ExceptionHandlerMethod(throwable = NetworkError::class)
    fun onBoardItemCommentCreateError(throwable: NetworkError)
    {
        showMessage("등록에 실패했어요. 다시 시도해 주세요.")

        // Re-enables the editor after the message so the user can submit again.
        setLoading(true)
    }

    @Suppress("unused")
    @ExceptionHandlerMethod(throwable = AuthError::class)
    fun onBoardItemCommentUpdateError(throwable: AuthError)
    {
        showMessage("수정에 실패했어요. 다시 시도해 주세요.")

        // Re-enables the editor, which the submit disabled, so the edit can be retried.
        setLoading(true)
    }

    @Suppress("unused")
    @ExceptionHandlerMethod(throwable = ServerError::class)
    fun onBoardItemCommentDeleteError(throwable: ServerError)
    {
        // Unlike the two handlers above, this one leaves the editor's enabled state untouched.
        showMessage("삭제에 실패했어요. 다시 시도해 주세요.")
    }
}
