/*
 * Fetches the curriculum related to a course ticket and publishes it through mutableDialogState.
 * An empty result sets Empty. Otherwise each item becomes a UI model, and the whole list is
 * written once as Success.
 */
package app.course.detail

import coursecurriculumitem.CourseCurriculumKlassItem
import app.curriculum2.CourseCurriculumUnsupportedItem
import app.galsano.CourseTicketDetail
import app.course.curriculum.CourseCurriculumItemUiModel
import app.course.curriculum.CourseCurriculumProgressLabelModel
import app.course.curriculum.CurriculumState
import mapper.toCourseItem

suspend fun CourseDetailViewModel.CurriculumLoadCoroutine(courseTicketDetail: CourseTicketDetail) {
    val curriculumItems = courseCurriculumUseCase.fetchRelated(courseTicketDetail)
    // With no related items the state becomes Empty, not a Success with an empty list.
    if (curriculumItems.isEmpty()) {
        mutableDialogState.value = CurriculumState.Empty
    } else {
        // Klass items are mapped with the ticket detail and a click handler, so their entries open
        // the item.
        val items = curriculumItems.map { item ->
            when (item) {
                is CourseCurriculumKlassItem -> {
                    toCourseItem(
                        curriculumItem = item,
                        courseTicketDetail = courseTicketDetail,
                        stringProvider = getStringProvider(),
                        onClick = ::onClickCourseCurriculumKlassItem
                    )
                }

                is CourseCurriculumUnsupportedItem -> {
                    val stringProvider = getStringProvider()
                    // Unsupported items keep only their key and title: icon, dates and progress
                    // text stay blank, the entry is never completed, and a click does nothing.
                    CourseCurriculumItemUiModel(
                        key = item.key,
                        icon = "",
                        title = item.title,
                        startAt = "",
                        endAt = "",
                        progress = CourseCurriculumProgressLabelModel(
                            text = "",
                            accessibility = true
                        ),
                        isCompleted = false,
                        onClick = {}
                    )
                }

                else -> {
                    // Any other item type aborts the whole load, so the previous dialog state is
                    // left as it was.
                    throw IllegalArgumentException("Unsupported item type")
                }
            }
        }
        // The list is published in one write after every item is mapped, so no partly built list
        // is shown.
        mutableDialogState.value = CurriculumState.Success(items)
    }
}
