package course.ui.state

/**
 * Progress fields here are non-null; Success uses a null model instead.
 */
data class ProgressUiModel(
    val progressRate: Float,
    val progressRateText: String,
    val summary: String,
    val supportMessage: String?,
    val state: ProgressState
)
