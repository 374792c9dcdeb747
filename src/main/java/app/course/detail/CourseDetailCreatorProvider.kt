/*
 * Supplies the creator that builds course detail view models.
 */
package app.course.detail

interface CourseDetailCreatorProvider {
  fun creator(): CourseDetailViewModelCreator
}
