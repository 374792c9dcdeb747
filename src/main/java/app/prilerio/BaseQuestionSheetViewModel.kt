/*
 * Holds the edit sheet's state for a question or an answer in a StateFlow and replaces it with
 * copies. Only QuestionSheetUiModel and AnswerBottomSheetUiModel fields change. The exception
 * handlers reset the button or upload flags, then set an error or snackbar message chosen from the
 * exception or its cause. hasUnsavedChanges puts draftContent into a copy of the current state and
 * compares that with the constructor model. The close dialog sends the user's choice as a
 * ChangeType on the events flow.
 */
package app.prilerio

import app.R
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.board.api.UpdateItemApi
import app.fetch.Fetcher
import app.model.TextFormatter
import app.bottomsheet.model.AnswerBottomSheetUiModel
import app.bottomsheet.model.BottomSheetUiModel
import app.bottomsheet.model.QuestionSheetUiModel
import app.change.ChangeType
import app.dialog.DialogUiModel.DialogType
import app.format.formatNumber
import api.error.ApiException
import imageupload.QuestionImageUploadException
import lesson2.Lesson
import lesson2.LessonType
import question.error.InvalidQuestionException
import question.error.ModifyQuestionFailureException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.net.UnknownHostException

/**
 * Shared state and error handling for the question and answer bottom sheets. Only
 * QuestionSheetUiModel and AnswerBottomSheetUiModel states are changed; any other model
 * passes through every update unchanged.
 */
abstract class BaseQuestionSheetViewModel(
    val uiModel: BottomSheetUiModel,
    val modifyQuestionUseCase: UpdateItemApi,
    val questionImageUploadUseCase: Fetcher,
    val resourceProvider: TextFormatter
) : BaseViewModel() {

    /**
     * Starts as the constructor model, and every update swaps in a whole new value, so collectors
     * of uiState see each change as a new emission.
     */
    val mutableUiState = MutableStateFlow<BottomSheetUiModel>(uiModel)
    val uiState = mutableUiState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until subscribers receive the event, and an event
     * emitted while nothing collects is lost.
     */
    val mutableEvents = MutableSharedFlow<ChangeType>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Starts as the initial content and is kept apart from uiState; within this class only
     * hasUnsavedChanges reads it.
     */
    var draftContent = uiModel.content

    /**
     * Calls setLoading before setErrorMessage, and each update reads the latest uiState.value, so
     * the error copy keeps the button flag just set. The length message puts the formatted bounds
     * 5 and 10000 into R.string.textfield_length_error.
     */
    @ExceptionHandlerMethod(InvalidQuestionException::class)
    fun invalidQuestionExceptionHandle(throwable: InvalidQuestionException) {
        setLoading(true)
        setErrorMessage(
            if (throwable is state2.UiState.ReadyState) "내용을 입력해 주세요."
            else if (throwable is state2.UiState.ErrorState) {
                getFormattedString(
                    R.string.textfield_length_error,
                    formatNumber(5),
                    formatNumber(10000)
                )
            } else {
                "내용을 입력해 주세요."
            },
            true
        )
    }

    /**
     * The snackbar text follows the wrapped cause: UnknownHostException gives the network message,
     * ApiException a fixed text, and anything else, including a null cause, the unknown-error
     * message.
     */
    @ExceptionHandlerMethod(ModifyQuestionFailureException::class)
    fun modifyQuestionExceptionHandle(throwable: ModifyQuestionFailureException) {
        setLoading(true)
        val cause = throwable.cause
        if (cause is UnknownHostException) {
            showMessage(getString(R.string.snackbar_network_error))
        } else if (cause is ApiException) {
            showMessage("수정에 실패했어요. 다시 시도해 주세요.")
        } else {
            showMessage(getString(R.string.snackbar_unknown_error))
        }
    }

    /**
     * setImageUploading(false) clears the upload flag and also re-enables the button before the
     * message is chosen from the cause, in the same way as the modify handler.
     */
    @ExceptionHandlerMethod(QuestionImageUploadException::class)
    fun questionImageUploadExceptionHandle(throwable: QuestionImageUploadException) {
        setImageUploading(false)
        val cause = throwable.cause
        if (cause is UnknownHostException) {
            showMessage(getString(R.string.snackbar_network_error))
        } else if (cause is ApiException) {
            showMessage("이미지 업로드에 실패했어요. 다시 시도해 주세요.")
        } else {
            showMessage(getString(R.string.snackbar_unknown_error))
        }
    }

    /**
     * A question sheet drops its lessonKey and shows the timeline only for a VIDEO lesson, so a
     * null lesson hides it. An answer sheet clears its images. Both blank the placeholder.
     */
    fun updateAttachment(lesson: Lesson?) {
        mutableUiState.value = when (val state = uiState.value) {
            is QuestionSheetUiModel -> {
                state.copy(
                    lessonKey = null,
                    placeHolder = "",
                    isVisibleTimeLine = lesson?.type == LessonType.VIDEO
                )
            }
            is AnswerBottomSheetUiModel -> {
                state.copy(
                    image = emptyList(),
                    placeHolder = ""
                )
            }
            else -> state
        }
    }

    /**
     * fillFields is stored as isError next to the text, and any other sheet model is left as it
     * is.
     */
    fun setErrorMessage(message: String, fillFields: Boolean) {
        mutableUiState.value =
            when (val state: BottomSheetUiModel = uiState.value) {
                is QuestionSheetUiModel -> {
                    state.copy(
                        isError = fillFields,
                        errorText = message
                    )
                }
                is AnswerBottomSheetUiModel -> {
                    state.copy(
                        isError = fillFields,
                        errorText = message
                    )
                }
                else -> state
            }
    }

    // Compares the initial model with the current state carrying the saved draft content.
    fun hasUnsavedChanges(): Boolean {
        val original = uiModel
        // Only content is swapped in, so any other field that changed since construction, such as
        // isError after setErrorMessage, still makes this return true even when draftContent
        // equals the original content.
        val current = when (val state = uiState.value) {
            is QuestionSheetUiModel -> {
                state.copy(
                    content = draftContent
                )
            }
            is AnswerBottomSheetUiModel -> {
                state.copy(
                    content = draftContent
                )
            }
            else -> mutableUiState.value
        }
        // A model of another type is never updated by this class, so it compares equal to uiModel
        // unless the state was replaced elsewhere.
        return original != current
    }

    /**
     * Both buttons launch a coroutine in viewModelScope, because emit suspends and the dialog
     * callbacks are plain lambdas. Exit emits Positive and cancel emits Negative.
     */
    fun showCloseBottomSheetDialog() {
        val title = resourceProvider.getString(R.string.dialog_question_modify_cancel_title)
        val message = resourceProvider.getString(R.string.dialog_question_modify_cancel_message)
        val positive = resourceProvider.getString(R.string.button_exit)
        val positiveType = DialogType.Error
        val negative = resourceProvider.getString(R.string.button_cancel)
        showConfirmDialog(
            title = title,
            message = message,
            positiveText = positive,
            positiveType = positiveType,
            positiveAction = { viewModelScope.launch { mutableEvents.emit(ChangeType.Positive) } },
            negativeText = negative,
            negativeAction = { viewModelScope.launch { mutableEvents.emit(ChangeType.Negative) } }
        )
    }

    /**
     * isEnableButton takes the argument exactly as given, with no inversion.
     */
    fun setLoading(isLoading: Boolean) {
        mutableUiState.value = when (val state = uiState.value) {
            is QuestionSheetUiModel -> {
                state.copy(
                    isEnableButton = isLoading
                )
            }
            is AnswerBottomSheetUiModel -> {
                state.copy(
                    isEnableButton = isLoading
                )
            }
            else -> state
        }
    }

    // The button stays disabled while an image is uploading.
    fun setImageUploading(isLoading: Boolean) {
        // For example, true gives isImageUpLoading true and isEnableButton false, and false
        // reverses both, whatever setLoading set before.
        mutableUiState.value = when (val state = uiState.value) {
            is QuestionSheetUiModel -> {
                state.copy(
                    isImageUpLoading = isLoading,
                    isEnableButton = !isLoading
                )
            }
            is AnswerBottomSheetUiModel -> {
                state.copy(
                    isImageUpLoading = isLoading,
                    isEnableButton = !isLoading
                )
            }
            else -> state
        }
    }

}
