/*
 * Turns each question bottom-sheet event into a UI action. Close runs the dismiss callback, Sheet
 * hides the sheet by writing Hidden into the holder's state, and Created or Modified shows a
 * success message through the view model and then runs onDone.
 */
package selvevex

import app.galvavik.bottomsheet.BottomSheetState
import app.galvavik.bottomsheet.BottomSheetStateHolder
import event.QuestionBottomSheetEvent
import kotlinx.coroutines.flow.FlowCollector
import feature.galvavik.question.KlassRoomQuestionSheetViewModel

// 질문 등록 / 수정 성공 안내
class ViewModelEventCollector(
    private val onDismissEvent: () -> Unit,
    private val bottomSheetStateHolder: BottomSheetStateHolder,
    private val viewModel: KlassRoomQuestionSheetViewModel,
    private val onDone: () -> Unit,
) : FlowCollector<QuestionBottomSheetEvent> {
    /**
     * The flow calls this once for each emitted event, in emission order.
     */
    override suspend fun emit(value: QuestionBottomSheetEvent) {
        // For Created and Modified, the message is requested before onDone runs.
        when (value) {
            is QuestionBottomSheetEvent.Close -> onDismissEvent()
            is QuestionBottomSheetEvent.Sheet -> bottomSheetStateHolder.state.value = BottomSheetState.Hidden
            is QuestionBottomSheetEvent.Created -> { viewModel.showMessage("질문이 등록되었어요."); onDone() }
            is QuestionBottomSheetEvent.Modified -> { viewModel.showMessage("질문이 수정되었어요."); onDone() }
        }
    }
}
