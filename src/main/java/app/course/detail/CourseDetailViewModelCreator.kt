/*
 * Builds a CourseDetailViewModel for a given course ticket key.
 */
package app.course.detail

interface CourseDetailViewModelCreator {
  fun createViewModel(courseTicketKey: String): CourseDetailViewModel
}
