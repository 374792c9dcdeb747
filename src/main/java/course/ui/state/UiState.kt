package course.ui.state

import app.galsano.GalsaNoDetail

/**
 * Sealed, so a when over UiState must cover Loading, Success and Error.
 */
sealed class UiState {
    data object Loading : UiState()

    /**
     * Holds lambdas, so equality compares their references; a freshly built lambda makes otherwise
     * equal states unequal.
     */
    data class Success(
        val course: GalsaNoDetail,
        val notificationBarText: String,
        val isVisibleNotificationBar: Boolean,
        val onClickNotificationBarClose: () -> Unit,
        val thumbnail: String,
        val startDate: String,
        val endDate: String,
        val title: String,
        val progressRate: Float?,
        val progressRateText: String?,
        val enabledProgress: Boolean,
        val progressDataModel: ProgressUiModel?,
        val tabs: List<TabUiModel>,
    ) : UiState()

    data class Error(
        val message: String,
        val buttonLabel: String,
        val onClickButton: () -> Unit,
    ) : UiState()
}
