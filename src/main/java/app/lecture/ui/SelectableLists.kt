package app.lecture.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.courselist.SelectableCourseUiModel
import ui.courselist.SelectableKlassUiModel
import ui.courselist.SelectablePackageUiModel

// The downloaded tab's selectable cards under the names its editing list calls.

@Composable
fun SelectablePackageList(modifier: Modifier = Modifier, packageUiModel: SelectablePackageUiModel) =
    SelectablePackageContent(modifier = modifier, selectablePackageUiModel = packageUiModel)

@Composable
fun SelectableCourseList(modifier: Modifier = Modifier, courseUiModel: SelectableCourseUiModel) =
    CourseLectureCard(modifier = modifier, selectableCourseUiModel = courseUiModel)

@Composable
fun SelectableKlassList(modifier: Modifier = Modifier, courseUiModel: SelectableKlassUiModel) =
    SelectableKlassContent(modifier = modifier, selectableKlassUiModel = courseUiModel)

/** A selectable lesson row ([LectureCard] of LectureCardKt2). */
@Composable
fun LectureVideoItem(modifier: Modifier = Modifier, title: String, isSelected: Boolean, onClick: () -> Unit) =
    LectureCard(modifier = modifier, title = title, selected = isSelected, onClick = onClick)
