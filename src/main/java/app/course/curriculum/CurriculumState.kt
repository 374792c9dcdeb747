/*
 * Curriculum screen states: loading, empty, an error carrying its retry callback, or success with
 * item rows.
 */
package app.course.curriculum

sealed class CurriculumState {
    data object Loading : CurriculumState()

    data object Empty : CurriculumState()

    data class Error(
        val onClickRetry: () -> Unit,
    ) : CurriculumState()

    data class Success(
        val items: List<CourseCurriculumItemUiModel>,
    ) : CurriculumState()
}
