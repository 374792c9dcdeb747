/*
 * Curriculum screen states: Idle, loaded items, or an error carrying a message, a button label and
 * a retry callback.
 */
package app.curriculum

import app.lesson.model.KeyedUIModel

sealed class CurriculumState {
    data object Idle : CurriculumState()
    data class Success(val curriculumItems: List<KeyedUIModel>) : CurriculumState()
    data class Error(
        val message: String, val buttonLabel: String, val onClickRetry: () -> Unit
    ) : CurriculumState()
}
