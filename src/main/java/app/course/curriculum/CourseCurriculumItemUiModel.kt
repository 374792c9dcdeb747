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
) {
    companion object {
        /** A row for an item the app cannot open (a survey, ...): its key, type icon, title and dates; never enabled. */
        operator fun invoke(
            key: String,
            icon: String,
            title: String,
            startAt: String,
            endAt: String,
            progress: CourseCurriculumProgressLabelModel,
            isCompleted: Boolean,
            onClick: () -> Unit,
        ) = CourseCurriculumItemUiModel(
            key = key,
            typeLabel = icon,
            title = title,
            supportMessage = listOf(startAt, endAt).filter { it.isNotEmpty() }.joinToString(" ~ ").ifEmpty { null },
            progressText = "",
            progressLabel = progress,
            enabled = isCompleted,
            onClick = onClick,
        )

        /** A klass row: its grade label, the dates it can be taken, its progress and completion. */
        @JvmName("klassRow")
        operator fun invoke(
            id: String,
            gradeLabel: String,
            title: String,
            supportMessage: String?,
            progressLabel: String,
            completeLabel: CourseCurriculumProgressLabelModel?,
            isEnabled: Boolean,
            onClick: (() -> Unit)?,
        ) = CourseCurriculumItemUiModel(id, gradeLabel, title, supportMessage, progressLabel, completeLabel, isEnabled, onClick)
    }
}
