package mapper

import app.curriculum2.CourseCurriculumKlassItem
import app.galsano.GalsaNoDetail
import app.model.TextFormatter
import app.ui.course.toCourseItem as toItem

/** A course klass item's curriculum row. */
fun toCourseItem(
    curriculumItem: CourseCurriculumKlassItem,
    galsaNoDetail: GalsaNoDetail,
    stringProvider: TextFormatter,
    onClick: (CourseCurriculumKlassItem) -> Unit,
) = curriculumItem.toItem(galsaNoDetail, stringProvider, onClick)
