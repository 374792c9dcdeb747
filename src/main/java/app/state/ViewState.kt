package app.state

import app.ui.model2.EmptyDataModel
import app.ui.model2.ErrorDataModel
import app.ui.model2.KlassHideUiModel

/**
 * Sealed, so a when over the four states can be exhaustive; Loading carries no data.
 */
sealed class ViewState {
    data class Empty(val empty: EmptyDataModel) : ViewState()
    data class Error(val error: ErrorDataModel) : ViewState()
    data class Success(val data: KlassHideUiModel) : ViewState()
    data object Loading : ViewState()
}
