package feature.question.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bottomsheet.model.BottomSheetUiModel

class QuestionViewModelProvider(
    private val factory: QuestionViewModelFactory,
    private val worry: BottomSheetUiModel
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored. Every request returns a QuestionSheetViewModel built from
     * worry, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(
            worry
        ) as T
}
