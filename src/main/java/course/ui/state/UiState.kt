/*
 * Models the three screens a course detail page can show: loading, a loaded page with notification
 * bar, progress and tabs, or an error with an action button. The companion factories take
 * differently named parameters and return the base type.
 */
package course.ui.state

import app.galsano.CourseTicketDetail

sealed class UiState {
    /**
     * Has no data, so one shared instance serves every loading state.
     */
    data object LoadingState : UiState()

    /**
     * Callbacks are stored as properties, so generated equality compares these lambdas by
     * reference.
     */
    data class SuccessState(
        val course: CourseTicketDetail,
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

    data class ErrorState(
        val message: String,
        val buttonLabel: String,
        val onClickButton: () -> Unit,
    ) : UiState()

    /**
     * The factories share the nested classes' names; a call using these parameter names resolves
     * here and is typed as UiState, not the subclass. The notification argument becomes
     * progressDataModel.
     */
    companion object {
        /** The page as the course detail view model builds it. */
        fun SuccessState(
            courseTicketDetail: CourseTicketDetail,
            notificationMessage: String,
            showNotification: Boolean,
            onClickNotificationClose: () -> Unit,
            imageUrl: String,
            startDate: String,
            endDate: String,
            title: String,
            courseProgress: Float?,
            progressString: String?,
            enableCourseProgress: Boolean,
            notification: ProgressUiModel?,
            tabs: List<TabUiModel>,
        ): UiState = SuccessState(
            course = courseTicketDetail,
            notificationBarText = notificationMessage,
            isVisibleNotificationBar = showNotification,
            onClickNotificationBarClose = onClickNotificationClose,
            thumbnail = imageUrl,
            startDate = startDate,
            endDate = endDate,
            title = title,
            progressRate = courseProgress,
            progressRateText = progressString,
            enabledProgress = enableCourseProgress,
            progressDataModel = notification,
            tabs = tabs,
        )

        /**
         * errorMessage, buttonText and onClick fill message, buttonLabel and onClickButton.
         */
        fun ErrorState(errorMessage: String, buttonText: String, onClick: () -> Unit): UiState =
            ErrorState(message = errorMessage, buttonLabel = buttonText, onClickButton = onClick)
    }
}
