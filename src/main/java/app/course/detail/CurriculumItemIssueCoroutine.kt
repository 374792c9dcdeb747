/*
 * Issues one curriculum item, swaps the result into the shown list and opens the class room for
 * it.
 */
package app.course.detail

import coursecurriculumitem.CourseCurriculumKlassItem
import app.course.curriculum.CurriculumState
import mapper.toCourseItem

suspend fun CourseDetailViewModel.CurriculumItemIssueCoroutine(issueItem: CourseCurriculumKlassItem) {
    // Nothing happens unless the list is in Success and the ticket detail is loaded.
    val currentState = mutableDialogState.value as? CurriculumState.Success ?: return
    val courseTicketDetail = courseTicketDetail ?: return
    val item =
        issueCurriculumItemUseCase.issue(courseTicketKey = courseTicketDetail.courseTicketKey, item = issueItem)
    // Only entries whose key matches the issued item are rebuilt; all others keep their UI model.
    val updatedItems = currentState.items.map { curriculumItem ->
        if (curriculumItem.key == issueItem.key) {
            toCourseItem(
                curriculumItem = item as CourseCurriculumKlassItem,
                courseTicketDetail = courseTicketDetail,
                stringProvider = getStringProvider(),
                onClick = ::onClickCourseCurriculumKlassItem
            )
        } else {
            curriculumItem
        }
    }
    mutableDialogState.value = CurriculumState.Success(updatedItems)
    // Navigation comes after the list update, so the list already shows the issued item on return.
    navigateToClassRoom(item as CourseCurriculumKlassItem)
}
