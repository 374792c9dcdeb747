/*
 * Video row; unlike the other selectable models, it extends no base class.
 */
package ui.courselist

data class SelectableVideoLessonUiModel(
    val key: String,
    val title: String,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
