package question.viewmodel

import androidx.paging.cachedIn
import androidx.paging.map
import app.board.api.CachedItemApi
import app.board.api.DeleteItemApi
import app.board.api.ItemListApi
import app.prilerio.BaseQuestionViewModel
import com.melroren.qube.R
import app.ui.ExceptionHandlerMethod
import app.klass.model.OnlineKlassRoom
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mapper.toUiModel
import state2.LoadingState
import java.net.UnknownHostException

class KlassRoomQuestionViewModel(
    private val klassRoom: OnlineKlassRoom,
    offlineSupported: Boolean,
    private val getQuestionUseCase: ItemListApi,
    getQuestionDetailUseCase: CachedItemApi,
    val deleteQuestionUseCase: DeleteItemApi,
) : BaseQuestionViewModel(
    isEditable = false,
    forceRefresh = false,
    getQuestionDetailUseCase
) {

    /**
     * Seeded from offlineSupported. getQuestion reads its current value on each call, so a change
     * applies only to the next load.
     */
    internal val mUiState2 = MutableStateFlow(offlineSupported)
    val uiState2 = mUiState2.asStateFlow()

    private var questionJob: Job? = null

    /**
     * Construction starts the first page load, so no separate call is needed to show the list.
     */
    init {
        getQuestion()
    }

    @ExceptionHandlerMethod(throwable = LoadingState::class)
    fun deleteQuestionExceptionHandler(throwable: Throwable) {
        // Only the cause is checked. An UnknownHostException thrown directly, rather than wrapped,
        // gets the unknown-error message.
        if (throwable.cause is UnknownHostException) {
            showMessage(getString2(R.string.snackbar_network_error))
        } else showMessage(getString2(R.string.snackbar_unknown_error))
    }

    fun getQuestion() {
        questionJob?.cancel()
        questionJob = scope.launch {
            // cachedIn(this) ties the paging cache to this launched coroutine. collectLatest drops
            // the mapping of older PagingData once newer data arrives.
            getQuestionUseCase(klassRoom.klassId, mUiState2.value)
                .cachedIn(this)
                .collectLatest {
                    mutableUiState.value = it.map { question ->
                        question.toUiModel(null)
                    }
                }
        }
    }
}
