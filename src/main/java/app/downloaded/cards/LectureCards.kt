package app.downloaded.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.courselist.ExpandableCourseUiModel
import ui.courselist.ExpandableKlassUiModel
import ui.courselist.ExpandablePackageUiModel

// The downloaded tab's expandable cards (app.course.ui2) under the argument names its list passes.

@Composable
fun KlassCard(
    modifier: Modifier = Modifier,
    klassUiModel: ExpandableKlassUiModel,
    expanded: Boolean,
    onRequestExpandChange: () -> Unit,
    onLessonClick: (String, String) -> Unit,
) = app.course.ui2.KlassCard(modifier, klassUiModel, expanded, onRequestExpandChange, onLessonClick)

@Composable
fun PackageCard(
    modifier: Modifier = Modifier,
    coursePackageUiModel: ExpandablePackageUiModel,
    expanded: Boolean,
    onRequestExpandChange: () -> Unit,
    onLessonClick: (String, String) -> Unit,
) = app.course.ui2.PackageCard(modifier, coursePackageUiModel, expanded, onRequestExpandChange, onLessonClick)

@Composable
fun CourseCard(
    modifier: Modifier = Modifier,
    courseUiModel: ExpandableCourseUiModel,
    expanded: Boolean,
    onRequestExpandChange: () -> Unit,
    onLessonClick: (String, String) -> Unit,
) = app.course.ui2.CourseCard(modifier, courseUiModel, expanded, onRequestExpandChange, onLessonClick)
