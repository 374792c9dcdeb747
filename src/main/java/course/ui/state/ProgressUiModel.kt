/*
 * Holds the values that display a course progress indicator, with a companion invoke taking
 * differently named parameters.
 */
package course.ui.state

data class ProgressUiModel(
    val progressRate: Float,
    val progressRateText: String,
    val summary: String,
    val supportMessage: String?,
    val state: ProgressState
) {
    companion object {
        /**
         * Arguments map by position, so the two String parameters must keep the constructor's
         * order.
         */
        operator fun invoke(
            progressValue: Float,
            progressLabel: String,
            description: String,
            supportMessage: String?,
            progressState: ProgressState,
        ) = ProgressUiModel(progressValue, progressLabel, description, supportMessage, progressState)
    }
}
