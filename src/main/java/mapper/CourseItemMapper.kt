package mapper

import app.curriculum2.CourseCurriculumKlassItem
import app.galsano.CourseTicketDetail
import app.model.TextFormatter
import app.ui.course.toCourseItem as toItem

/** A course klass item's curriculum row. */
fun toCourseItem(
    curriculumItem: CourseCurriculumKlassItem,
    courseTicketDetail: CourseTicketDetail,
    stringProvider: TextFormatter,
    onClick: (CourseCurriculumKlassItem) -> Unit,
) = curriculumItem.toItem(courseTicketDetail, stringProvider, onClick)
