package feature.galvavik.question

import app.board.api.CreateItemApi
import app.board.api.UpdateItemApi
import app.bottomsheet.model.BottomSheetUiModel
import app.ui.createEventFlow
import event.QuestionBottomSheetEvent
import app.events.DelegatingEventFlow
import app.fetch.Fetcher
import app.model.TextFormatter
import app.prilerio.PrileRioViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import state2.EmptyState
import java.net.UnknownHostException

class GalvaVikPrileRioViewModel(
    uiModel: BottomSheetUiModel,
    val createQuestionUseCase: CreateItemApi,
    modifyQuestionUseCase: UpdateItemApi,
    questionImageUploadUseCase: Fetcher,
    resourceProvider: TextFormatter,
) : PrileRioViewModel(
    uiModel,
    modifyQuestionUseCase,
    questionImageUploadUseCase,
    resourceProvider
) {

    private val mutableEventFlow = createEventFlow<QuestionBottomSheetEvent>()
    /**
     * Public handle that delegates to the private flow created above.
     */
    val questionEventFlow = DelegatingEventFlow(mutableEventFlow)

    @ExceptionHandlerMethod(
        throwable = EmptyState::class,
    )
    /**
     * Handles EmptyState failures named in the annotation and shows a snackbar chosen by the
     * wrapped cause.
     */
    fun createQuestionExceptionHandle(
        throwable: EmptyState
    ) {
        setLoading(true)
        throwable.cause.apply {
            // Only an UnknownHostException cause gets the network message; any other cause gets
            // the unknown-error message.
            if (this is UnknownHostException) showMessage(getString(R.string.snackbar_network_error))
            else showMessage(getString(R.string.snackbar_unknown_error))
        }
    }

}
