package app.state

import app.ui.model2.EmptyDataModel
import app.ui.model2.ErrorDataModel
import app.ui.model2.KlassHideUiModel
import app.ticket3.TicketCardUiModel

/**
 * Sealed, so a when over the four states can be exhaustive; Loading carries no data.
 */
sealed class ViewState {
    data class Empty(val empty: EmptyDataModel) : ViewState()
    data class Error(val error: ErrorDataModel) : ViewState()
    data class Success(val data: KlassHideUiModel, val reload: () -> Unit = {}) : ViewState() {
        /** The klass ticket list: its cards, and a reload for pull-to-refresh; it has no bottom button. */
        constructor(uiData: List<TicketCardUiModel>, reload: () -> Unit) :
            this(KlassHideUiModel(uiData, KlassHideUiModel.FixButtonUiModel("", reload)), reload)
    }
    data object Loading : ViewState()
}
