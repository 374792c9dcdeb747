package app.course.curriculum

/**
 * Only supportMessage, progressLabel and onClick may be null.
 */
data class CourseCurriculumItemUiModel(
    val key: String,
    val typeLabel: String,
    val title: String,
    val supportMessage: String?,
    val progressText: String,
    val progressLabel: CourseCurriculumProgressLabelModel?,
    val enabled: Boolean,
    val onClick: (() -> Unit)?,
)
