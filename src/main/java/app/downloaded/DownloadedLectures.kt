/*
 * Renders downloaded lectures as one lazy, vertically spaced list whose rows depend on the editor
 * state. In the Editing state the rows are selectable package, course or klass lists, and the
 * system back press goes to the state's onBackPressed. In the Success state the rows are
 * expandable cards that pass on expand requests and lesson clicks. Any other state throws. Items
 * are keyed by each model's key so placement animations can follow rows across recompositions.
 */
package app.downloaded

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.editor.LectureEditorState
import app.ui.util.testTag
import app.lecture.ui.SelectableCourseList
import app.lecture.ui.SelectableKlassList
import app.lecture.ui.SelectablePackageList
import app.downloaded.cards.CourseCard
import app.downloaded.cards.KlassCard
import app.downloaded.cards.PackageCard
import ui.courselist.LectureUiModel
import ui.courselist.SelectableLectureUiModel
import ui.courselist.SelectableKlassUiModel
import ui.courselist.SelectablePackageUiModel
import ui.courselist.SelectableCourseUiModel
import ui.courselist.ExpandableLectureUiModel
import ui.courselist.ExpandableKlassUiModel
import ui.courselist.ExpandablePackageUiModel
import ui.courselist.ExpandableCourseUiModel

/**
 * The opt-in is needed because animateItemPlacement, used on every row, is experimental foundation
 * API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DownloadedLectureList(
    modifier: Modifier = Modifier,
    uiState: LectureEditorState,
    state: LazyListState,
    contentPadding: PaddingValues = PaddingValues()
) {
    // Editing shows selectableLectureUiModels and Success shows lectures. Any other state throws
    // here, so this composable must only be called with one of those two states.
    val lectures: List<LectureUiModel> = when (uiState) {
        is LectureEditorState.Editing -> uiState.selectableLectureUiModels
        is LectureEditorState.Success -> uiState.lectures
        else -> throw RuntimeException("Invalid state")
    }

    // BackHandler is registered only while Editing, so in the Success state this composable does
    // not intercept the back press.
    if (uiState is LectureEditorState.Editing) {
        BackHandler {
            uiState.onBackPressed()
        }
    }

    LazyColumn(
        state = state,
        contentPadding = contentPadding,
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys must be unique across the list, since LazyColumn rejects duplicate keys. They also
        // let animateItemPlacement move rows rather than rebuild them. contentType is null for
        // every row, so no row types are told apart for reuse.
        items(
            count = lectures.size,
            key = { lectures[it].key },
            contentType = { null }
        ) {
            val lecture = lectures[it]
            // The casts assume the list matches the state. In Editing every item must be a
            // SelectableLectureUiModel, and in Success an ExpandableLectureUiModel; otherwise the
            // cast throws ClassCastException. Subtypes not matched below render nothing.
            when (uiState) {
                // Selecting mode
                is LectureEditorState.Editing -> when (val selectable = lecture as SelectableLectureUiModel) {
                    is SelectablePackageUiModel -> SelectablePackageList(
                        packageUiModel = selectable,
                        modifier = Modifier.testTag("downloaded_course_card").animateItemPlacement()
                    )

                    is SelectableCourseUiModel -> SelectableCourseList(
                        courseUiModel = selectable,
                        modifier = Modifier.testTag("downloaded_course_card").animateItemPlacement()
                    )

                    is SelectableKlassUiModel -> SelectableKlassList(
                        courseUiModel = selectable,
                        modifier = Modifier.testTag("downloaded_klass_card").animateItemPlacement()
                    )

                    else -> Unit
                }

                // Success display mode
                is LectureEditorState.Success -> when (val expandable = lecture as ExpandableLectureUiModel) {
                    is ExpandableKlassUiModel -> KlassCard(
                        modifier = Modifier.animateItemPlacement(),
                        klassUiModel = expandable,
                        expanded = expandable.isExpanded,
                        onRequestExpandChange = expandable.onRequestExpandChange,
                        onLessonClick = uiState.onLessonClick
                    )

                    is ExpandablePackageUiModel -> PackageCard(
                        modifier = Modifier.animateItemPlacement(),
                        coursePackageUiModel = expandable,
                        expanded = expandable.isExpanded,
                        onRequestExpandChange = expandable.onRequestExpandChange,
                        onLessonClick = uiState.onLessonClick
                    )

                    is ExpandableCourseUiModel -> CourseCard(
                        modifier = Modifier.animateItemPlacement(),
                        courseUiModel = expandable,
                        expanded = expandable.isExpanded,
                        onRequestExpandChange = expandable.onRequestExpandChange,
                        onLessonClick = uiState.onLessonClick
                    )

                    else -> Unit
                }

                else -> throw RuntimeException("Invalid state")
            }
        }
    }
}
