/*
 * Holds the edit state for one board item. On creation it loads the board and the item, copies the
 * item's title and body into draft flows, and publishes a Success state whose callbacks point back
 * into this class. Title edits are validated and mirrored into the state, while body edits only
 * update the draft. Saving marks the state as loading, sends the drafts to the update source and
 * emits a one-shot event. Annotated handlers turn each error family into a toast, an inline title
 * error, or an error state with a dialog.
 */
package boardmodify

import app.api.FlowRemoteSource
import app.api.ItemRemoteSource
import app.api.UpdateRemoteSource
import app.board.BoardItem
import app.error.ConflictError
import app.error.LimitError
import app.error.ValidationError
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.uistate.UiState
import com.melroren.qube.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel(assistedFactory = BoardItemModifyAssistedFactory::class)
class BoardItemModifyViewModel @AssistedInject constructor(
    @Assisted("boardKey") private val boardKey: String,
    @Assisted("itemKey") private val itemKey: String,
    private val boardQueryUseCase: ItemRemoteSource,
    private val boardItemMutatorUseCase: UpdateRemoteSource,
    private val boardItemQueryUseCase: FlowRemoteSource,
) : BaseViewModel() {

    /**
     * The item as fetched in init; save sends this original together with the drafts, and does
     * nothing while it is null.
     */
    private val selectedBoardItem = MutableStateFlow<BoardItem?>(null)
    /**
     * Draft title; unlike content, it is also echoed into the screen state on each change.
     */
    private val title = MutableStateFlow("")

    private val content = MutableStateFlow("")

    /**
     * There is no replay or buffer, so emit suspends until current collectors take the value, and
     * a value emitted with no collector is dropped.
     */
    private val eventChannel = MutableSharedFlow<Unit>()
    val events = eventChannel.asSharedFlow()

    /**
     * Starts as Loading; init moves it to Success, and the ValidationError and LimitError handlers
     * move it to Error.
     */
    private val _screenState = MutableStateFlow<UiState>(UiState.Loading)
    val screenStateFlow = _screenState.asStateFlow()

    init {
        scope.launch {
            // The board is fetched first, only to build the header title; the item detail is
            // fetched after it.
            val board = boardQueryUseCase.fetchItem(boardKey)
            selectedBoardItem.value = boardItemQueryUseCase.fetchDetail(boardKey, itemKey)
            // Throws NullPointerException if fetchDetail returned null, and the state then stays
            // Loading.
            title.value = selectedBoardItem.value!!.title
            content.value = selectedBoardItem.value!!.contents

            _screenState.value = UiState.Success(
                initialTitle = selectedBoardItem.value!!.title,
                initialContent = selectedBoardItem.value!!.contents,
                titleErrorMessage = null,
                boardTitle = if (selectedBoardItem.value!!.category == null) {
                    board.title
                } else {
                    "${board.title} · ${selectedBoardItem.value!!.category!!.title}"
                },
                onTitleChanged = ::onTitleChanged,
                onContentChanged = ::onContentChanged,
                onClickSave = ::onClickSave,
                onClickBack = ::onClickBack,
                isLoading = false,
            )
        }
    }

    /**
     * Acts only while the screen is in Success; otherwise the error is ignored. Each branch clears
     * isLoading so the user can save again.
     */
    @ExceptionHandlerMethod(ConflictError::class)
    fun onBoardItemModifyException(throwable: ConflictError) {
        val state = _screenState.value as? UiState.Success ?: return

        // Only NoDataConflictError becomes an inline title error; the other cases show a toast and
        // clear any earlier title error.
        val titleError = when (throwable) {
            is ConflictError.EmptyConflictError -> {
                showMessage("작성 가능한 글자 수를 초과했어요.")
                null
            }
            is ConflictError.NoDataConflictError -> "제목을 입력해주세요."
            is ConflictError.UnknownHostConflictError -> {
                showMessage(getString(R.string.datacase_network_error_message))
                null
            }

            is ConflictError.GenericConflictError -> {
                showMessage(getString(R.string.datacase_unknown_error_message))
                null
            }
        }

        _screenState.value = state.copy(
            titleErrorMessage = titleError,
            isLoading = false,
        )
    }

    @ExceptionHandlerMethod(ValidationError::class)
    fun onBoardItemQueryException(throwable: ValidationError) {
        // Any ValidationError replaces the whole screen with error content before the dialog
        // appears; confirming the dialog navigates back.
        _screenState.value = UiState.Error

        when (throwable) {
            is ValidationError.UnknownHostValidationError,
            is ValidationError.GenericValidationError -> {
                showAlertDialog(
                    title = getString(R.string.dialog_common_error_title),
                    message = getString(R.string.dialog_common_error_message),
                    confirmButtonText = getString(R.string.button_ok),
                    onClickConfirmButton = { navigateBack() }
                )
            }
        }
    }

    @ExceptionHandlerMethod(LimitError::class)
    fun onBoardQueryException(throwable: LimitError) {
        // Same handling as ValidationError: error content, plus a dialog whose confirm button
        // navigates back.
        _screenState.value = UiState.Error

        when (throwable) {
            is LimitError.UnknownHostLimitError,
            is LimitError.GenericLimitError,
            is LimitError.EmptyLimitError -> {
                showAlertDialog(
                    title = getString(R.string.dialog_common_error_title),
                    message = getString(R.string.dialog_common_error_message),
                    confirmButtonText = getString(R.string.button_ok),
                    onClickConfirmButton = { navigateBack() }
                )
            }
        }
    }

    private fun onTitleChanged(
        newTitle: String,
    ) {
        // Ignored until the initial load has produced a Success state.
        val state = _screenState.value as? UiState.Success ?: return

        title.value = newTitle
        // initialTitle is overwritten on each edit so the state holds the current text. For
        // example, a 53-character title sets the limit message ending "(53/50)", while 50
        // characters or fewer clears it. An over-limit title still stays in the draft.
        _screenState.value = state.copy(
            initialTitle = newTitle,
            titleErrorMessage = when {
                newTitle.length > 50 -> "최대 50자 이하로 입력할 수 있어요. (${newTitle.length}/50)"
                else -> null
            },
        )
    }

    private fun onContentChanged(
        newContent: String,
    ) {
        // Body edits change only the draft, not the screen state.
        content.value = newContent
    }

    private fun onClickSave() = scope.launch {
        // Ignored unless in Success. isLoading is set before the network call, and onClickBack
        // refuses to leave while it is true.
        val state = _screenState.value as? UiState.Success ?: return@launch
        _screenState.value = state.copy(isLoading = true)

        // Sends the originally fetched item with the drafted title and content, keyed by boardKey.
        // The toast and event follow only if update returns without throwing, and isLoading is not
        // reset on this path.
        selectedBoardItem.value?.let { boardItem ->
            boardItemMutatorUseCase.update(
                id = boardKey,
                boardItem = boardItem,
                title = title.value,
                content = content.value
            )
            showMessage("게시글을 수정했어요.")
            eventChannel.emit(value = Unit)
        }
    }

    private fun onClickBack() {
        // A non-Success state is not blocked, so from Loading or Error the exit dialog still
        // shows.
        val state = _screenState.value as? UiState.Success

        if (state?.isLoading == true) {
            return
        }

        // Confirm navigates back; no handler is passed for the cancel button.
        showAlertDialog(
            title = "페이지를 나가시겠어요?",
            message = "입력한 내용은 저장되지 않아요.",
            confirmButtonText = getString(R.string.button_exit),
            onClickConfirmButton = { navigateBack() },
            dismissButtonText = getString(R.string.button_cancel),
            onClickDismissButton = null
        )
    }
}
