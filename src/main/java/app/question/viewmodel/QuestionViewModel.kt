/*
 * Starts loading questions as soon as it is built, and turns failures into messages shown through
 * showMessage. loadQuestion runs one of two launchers in viewModelScope, chosen by whether
 * questionId is null, and keeps the job so that a later call cancels the earlier load first. Both
 * annotated handlers show a network-error message when the throwable's cause is
 * UnknownHostException, and a delete-failed message otherwise.
 */
package app.question.viewmodel

import app.board.api.CachedItemApi
import app.board.api.DeleteItemApi
import app.board.api.ItemListApi
import app.model.state.DefaultState
import app.prilerio.BaseQuestionViewModel
import app.remote2.LectureSource
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state2.LoadingState
import java.net.UnknownHostException

class QuestionViewModel (
    val questionId: Int?,
    isEditable: Boolean,
    internal val getQuestionUseCase: ItemListApi,
    getQuestionDetailUseCase: CachedItemApi,
    internal val deleteQuestionUseCase: DeleteItemApi,
    internal val deleteAnswerUseCase: LectureSource
) : BaseQuestionViewModel(isEditable, true, getQuestionDetailUseCase) {

    /**
     * This is declared before the init block, so it already holds null when init calls
     * loadQuestion.
     */
    private var loadJob: Job? = null

    init {
        loadQuestion()
    }

    @ExceptionHandlerMethod(throwable = LoadingState::class)
    fun deleteQuestionExceptionHandle(throwable: Throwable) {
        if (throwable.cause is UnknownHostException) {
            showMessage(getString(R.string.snackbar_network_error))
        } else {
            showMessage(getString(R.string.snackbar_delete_failed))
        }
    }

    @ExceptionHandlerMethod(throwable = DefaultState::class)
    fun getDeleteAnswerExceptionHandler(throwable: Throwable) {
        if (throwable.cause is UnknownHostException) {
            showMessage(getString(R.string.snackbar_network_error))
        } else {
            showMessage(getString(R.string.snackbar_delete_failed))
        }
    }

    fun loadQuestion() {
        // Cancels any earlier load so that repeated calls do not leave two loads running.
        loadJob?.cancel()
        // A null questionId runs GetAllMyQuestionsLauncher; any id runs
        // GetQuestionByMasterIdLauncher. Each gets the launched coroutine's scope.
        if (questionId == null)
            loadJob = viewModelScope.launch {
                GetAllMyQuestionsLauncher(this@QuestionViewModel)(this)
            }
        else
            loadJob = viewModelScope.launch {
                GetQuestionByMasterIdLauncher(this@QuestionViewModel)(this)
            }
    }

    companion object
}
