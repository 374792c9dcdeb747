/*
 * Drives the answer sheet of a question by adding answer create and modify actions on top of the
 * base sheet view model and mapping their failures to messages. Each action takes a snapshot of
 * the current UI state and sends its key, the draft text and its images to a remote source. It
 * then turns loading on and emits a change event for observers of the events flow. Three annotated
 * handlers each take the exception type named in their annotation and pick a snackbar or field
 * error message from it.
 */
package feature.question.bottomsheet

import androidx.lifecycle.viewModelScope
import app.bottomsheet.model.BottomSheetUiModel
import app.board.api.UpdateItemApi
import app.change.ChangeType
import app.fetch.Fetcher
import app.format.formatNumber
import app.model.TextFormatter
import app.model.state.CreateAnswerException
import app.model.state.ErrorState
import app.model.state.SealedState
import app.prilerio.QuestionSheetViewModel as BaseQuestionSheetViewModel
import app.remote2.ClassSource
import app.remote2.TicketSource
import app.ui.ExceptionHandlerMethod
import api.error.ApiException
import com.melroren.qube.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import question.AnswerImage

class QuestionSheetViewModel @AssistedInject constructor(
    @Assisted uiModel: BottomSheetUiModel,
    modifyQuestionUseCase: UpdateItemApi,
    private val createAnswerUseCase: TicketSource,
    private val modifyAnswerUseCase: ClassSource,
    questionImageUploadUseCase: Fetcher,
    resourceProvider: TextFormatter
) : BaseQuestionSheetViewModel(
    uiModel, modifyQuestionUseCase, questionImageUploadUseCase, resourceProvider
) {
    /**
     * questionId must be non-null; a null throws from !! inside the coroutine before any request
     * is sent. setLoading and the Create event are reached only if fetchTickets returns without
     * throwing.
     */
    fun createAnswer(questionId: Int?) {
        viewModelScope.launch {
            with(mutableUiState.value) {
                createAnswerUseCase.fetchTickets(
                    classKey = this.key,
                    questionId = questionId!!,
                    content = this@QuestionSheetViewModel.draftContent,
                    images = this.image.map {
                        AnswerImage(it.sequence, it.key, it.name, it.url, it.contentType)
                    }
                )
                setLoading(true)
                mutableEvents.emit(ChangeType.Create)
            }
        }
    }


    /**
     * Same flow as createAnswer, but sent through createTickets, keyed by the state's key alone,
     * and ending with a Modify event.
     */
    fun modifyAnswer() {
        viewModelScope.launch {
            with(mutableUiState.value) {
                modifyAnswerUseCase.createTickets(
                    questionKey = this.key,
                    content = this@QuestionSheetViewModel.draftContent,
                    images = this.image.map {
                        AnswerImage(it.sequence, it.key, it.name, it.url, it.contentType)
                    }
                )
                setLoading(true)
                mutableEvents.emit(ChangeType.Modify)
            }
        }
    }

    @ExceptionHandlerMethod(CreateAnswerException::class)
    fun createAnswerExceptionHandle(throwable: CreateAnswerException) {
        setLoading(true)
        val cause = throwable.cause
        // The choice goes by the wrapped cause: a null cause, or any type other than the two
        // named, falls to the unknown-error message.
        when (cause) {
            is UnknownHostException -> {
                showMessage(getString(R.string.snackbar_network_error))
            }

            is ApiException -> {
                showMessage("등록에 실패했어요. 다시 시도해 주세요.")
            }

            else -> showMessage(getString(R.string.snackbar_unknown_error))
        }
    }

    @ExceptionHandlerMethod(SealedState::class)
    fun invalidAnswerExceptionHandle(throwable: SealedState) {
        setLoading(true)
        // SuccessState and any unlisted case give the same fixed text; only EmptyState gets the
        // length message built from the bounds 5 and 10000.
        val errorMessage = when (throwable) {
            is SealedState.SuccessState -> "내용을 입력해 주세요."
            is SealedState.EmptyState -> getFormattedString(
                R.string.textfield_length_error, formatNumber(5), formatNumber(10000)
            )

            else -> "내용을 입력해 주세요."
        }
        setErrorMessage(errorMessage, true)
    }

    @ExceptionHandlerMethod(ErrorState::class)
    fun modifyAnswerExceptionHandle(throwable: ErrorState) {
        setLoading(true)
        val cause = throwable.cause
        when (cause) {
            is UnknownHostException -> {
                showMessage(getString(R.string.snackbar_network_error))
            }

            is ApiException -> {
                showMessage("수정에 실패했어요. 다시 시도해 주세요.")
            }

            else -> showMessage(getString(R.string.snackbar_unknown_error))
        }
    }
}
