/*
 * Holds the form for creating a post on one board. On creation it loads the board for the
 * description, then exposes one ScreenState whose callbacks feed title, content, submit and back
 * actions into it. Title and content live in their own flows, while the state mirrors only the
 * title and its error. Submitting sets isLoading, calls boardItemMutatorUseCase.delete, shows a
 * message and emits on submitFlow so the screen navigates. Annotated handlers map StorageError and
 * LimitError to messages, field errors or the error state.
 */
package app.boardcreate

import app.api.FlowRemoteSource
import app.api.ItemRemoteSource
import app.api.UpdateRemoteSource
import app.board.state.ScreenState
import app.download.BoardAttachmentDownloadUseCase
import app.error.LimitError
import app.error.StorageError
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BoardItemCreateViewModel @AssistedInject constructor (
    @Assisted val boardKey: String,
    val boardQueryUseCase:ItemRemoteSource,
    val boardItemMutatorUseCase: UpdateRemoteSource,    // 게시판 모디파이어
    val boardItemQueryUseCase:FlowRemoteSource,
    val boardAttachmentDownloadUseCase: BoardAttachmentDownloadUseCase,
) : BaseViewModel() {
    val title = MutableStateFlow("")
    val content = MutableStateFlow("")

    /**
     * It has no replay, so a submit emitted while nothing collects is dropped, not delivered
     * later.
     */
    private val _submitEvents = MutableSharedFlow<Unit>()
    val submitFlow = _submitEvents.asSharedFlow()

    private val _state = MutableStateFlow<ScreenState>(ScreenState.LoadingState)
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            val board = boardQueryUseCase.fetchItem(boardKey)
            _state.value = ScreenState.SuccessState(title = title.value, titleError = null, boardDescription =  board.title, onTitleChanged = ::onTitleChanged, onContentChanged = ::onContentChanged, onClickCreate = ::onClickCreate, onClickBack = ::onClickBack, isLoading = false)
        }
    }

    private fun onTitleChanged(title: String) {
        // Input is ignored before the board loads or after an error.
        val uiState = _state.value as? ScreenState.SuccessState ?: return
        this.title.value = title

        // Example: a 51-character title gives the message with (51/50), and 50 or fewer clears the
        // error.
        val titleError = when {
            title.length > 50 -> "최대 50자 이하로 입력할 수 있어요. (${title.length}/50)"
            else -> null
        }
        _state.value = uiState.copy(title = title, titleError = titleError)
    }

    private fun onContentChanged(content: String) {
        this.content.value = content
    }

    // 게시글 등록 호출
    private fun onClickCreate() {
        viewModelScope.launch {
            // isLoading stays true on success because the screen pops. Only the StorageError
            // handler resets it.
            val uiState = _state.value as? ScreenState.SuccessState ?: return@launch
            _state.value = uiState.copy(isLoading = true)

            boardItemMutatorUseCase.delete(boardKey,title.value, content.value)
            showMessage("게시글을 등록했어요.")
            _submitEvents.emit(Unit)
        }
    }

    private fun onClickBack() {
        val uiState = _state.value as? ScreenState.SuccessState
        // Back is blocked during a submit. A null or non-success state still shows the dialog.
        if(uiState?.isLoading == true) return

        val title = "페이지를 나가시겠어요?"
        val message = "입력한 내용은 저장되지 않아요."
        val confirmText = getString(R.string.button_exit)
        val dismissText = getString(R.string.button_cancel)
        showAlertDialog(title, message, confirmText, { navigateBack() }, dismissText = dismissText, onDismiss = null)
    }

    @ExceptionHandlerMethod(StorageError::class)
    fun onBoardItemCreateException(error: StorageError){
        val uiState = _state.value as? ScreenState.SuccessState ?: return

        when (error) {
            is StorageError.UnknownHostStorageError -> showMessage(getString(R.string.datacase_network_error_message))
            is StorageError.GenericStorageError -> showMessage(getString(R.string.datacase_unknown_error_message))
            is StorageError.EmptyStorageError -> showMessage("작성 가능한 글자 수를 초과했어요.")
            else -> Unit
        }

        // Only NoDataStorageError sets a title error. Any other error clears it, and isLoading is
        // reset so the user can retry.
        val titleError = when (error) {
            is StorageError.NoDataStorageError -> "제목을 입력해주세요."
            else ->null

        }
        _state.value = uiState.copy(titleError = titleError, isLoading = false)
    }
    @ExceptionHandlerMethod(LimitError::class)
    fun onBoardQueryException(error: LimitError){
        // Any LimitError replaces the whole state with the error screen, even after the form
        // loaded.
        _state.value = ScreenState.ErrorState
        when (error) {
            is LimitError.UnknownHostLimitError,
            is LimitError.EmptyLimitError,
            is LimitError.GenericLimitError -> {

                showAlertDialog(
                    title = getString(R.string.dialog_common_error_title),
                    message = getString(R.string.dialog_common_error_message),
                    confirmText = getString(R.string.button_ok),
                    onConfirm = { navigateBack() }
                )
            }
        }
    }
}
