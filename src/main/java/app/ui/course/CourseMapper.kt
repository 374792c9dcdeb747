/*
 * Maps a curriculum class item to its UI model. It decides whether the item can be opened right
 * now and builds its availability message, progress label and completion label. An item is enabled
 * only when the ticket is active and the current time falls inside both the course period and the
 * lesson's own window. The caller's onClick is attached only to enabled items.
 */
package app.ui.course

import app.galsano.CourseTicketDetail
import app.galsano.TicketStatus
import app.course.curriculum.CourseCurriculumItemUiModel
import app.course.curriculum.CourseCurriculumProgressLabelModel
import app.curriculum2.CourseCurriculumKlassItem
import app.model.TextFormatter
import app.ui.text.TextStyleDefaults
import java.time.Instant
import java.util.Date

fun CourseCurriculumKlassItem.toCourseItem(
    course: CourseTicketDetail,
    textFormatter: TextFormatter,
    onClick: (CourseCurriculumKlassItem) -> Unit,
): CourseCurriculumItemUiModel {
    // Captured once, so all four date checks compare against the same instant.
    val today = Date.from(Instant.now())
    val coursePeriodStart = course.coursePeriod.start
    val coursePeriodEnd = course.coursePeriod.end
    val lessonStart = start
    val lessonEnd = end
    // Each bound is inclusive, and a null bound means no limit. For example, a lessonEnd earlier
    // than today makes before(today) true and disables the item, while a lessonStart equal to
    // today passes because after(today) is false.
    val isEnabled =
        course.status == TicketStatus.ACTIVE &&
                (coursePeriodStart == null || !coursePeriodStart.after(today)) &&
                (coursePeriodEnd == null || !coursePeriodEnd.before(today)) &&
                (lessonStart == null || !lessonStart.after(today)) &&
                (lessonEnd == null || !lessonEnd.before(today))

    // Each date is formatted as yyyy.MM.dd only when present, and the pair destructures into two
    // nullable labels.
    val (startLabel, endLabel) = lessonStart?.let {
        TextStyleDefaults.formatDate("yyyy.MM.dd", it)
    } to lessonEnd?.let {
        TextStyleDefaults.formatDate("yyyy.MM.dd", it)
    }

    // Which dates exist picks the branch: both give a range message, one gives an open-ended
    // message, and neither leaves supportMessage null.
    val supportMessage = when {
        lessonStart != null && lessonEnd != null -> "%s ~ %s 동안 수강 가능".format(startLabel, endLabel)
        lessonStart != null -> "%s 부터 수강 가능".format(startLabel)
        lessonEnd != null -> "%s 까지 수강 가능".format(endLabel)
        else -> null
    }

    return CourseCurriculumItemUiModel(
        id = key4,
        gradeLabel = "클래스",
        title = title,
        supportMessage = supportMessage,
        progressLabel = "진도율 ${progressDecimalRate}%",
        completeLabel = if (hasCompletionTarget) {
            CourseCurriculumProgressLabelModel(
                label = if (isComplete) "이수" else "미이수",
                enabled = isComplete
            )
        } else {
            null
        },
        isEnabled = isEnabled,
        // Disabled items get no click handler
        onClick = if (isEnabled) {
            { onClick(this) }
        } else {
            null
        }
    )
}
