/*
 * Adapts a CourseDetailViewModelCreator to ViewModelProvider.Factory, building for one fixed
 * ticket key and casting to the requested type.
 */
package app.course.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CourseDetailViewModelFactory(
  private val creator: CourseDetailViewModelCreator,
  private val courseTicketKey: String,
): ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    creator.createViewModel(courseTicketKey) as T
}
