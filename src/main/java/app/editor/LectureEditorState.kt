/*
 * Models the lecture editor screen as a sealed set of four states. Success holds the lecture list
 * with its click callbacks. Editing holds a selection mode with toolbar, delete and back actions.
 * Loading and Empty carry no data. Each state says whether the bottom navigation shows, and only
 * Editing hides it by default.
 */
package app.editor

import ui.courselist.ExpandableUiModel
import ui.courselist.SelectableUiModel

sealed class LectureEditorState(open val isVisibleBottomNavigation: Boolean) {
    /**
     * Reads of isVisibleBottomNavigation return this overriding value, which defaults to true. The
     * base constructor always receives true.
     */
    data class Success(
        val lectures: List<ExpandableUiModel>,
        val onClickToolbarButton: () -> Unit,
        val onLessonClick: (chapterType: String, lessonType: String) -> Unit,
        val onLessonLongClick: () -> Unit,
        override val isVisibleBottomNavigation: Boolean = true,
    ): LectureEditorState(isVisibleBottomNavigation = true)

    data class Editing(
        val toolbarButtonLabel: String,
        val onClickToolBarButton: () -> Unit,
        val selectableLectureUiModels: List<SelectableUiModel>,
        val deleteButtonLabel: String,
        val isDeleteButtonVisible: Boolean,
        val onClickDeleteButton: () -> Unit,
        val onBackPressed: () -> Unit,
        override val isVisibleBottomNavigation: Boolean = false,
    ): LectureEditorState(isVisibleBottomNavigation = false)

    data object Loading : LectureEditorState(isVisibleBottomNavigation = true)

    data object Empty : LectureEditorState(isVisibleBottomNavigation = true)
}
