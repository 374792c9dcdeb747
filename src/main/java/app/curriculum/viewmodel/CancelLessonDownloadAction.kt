/*
 * Launches a coroutine in the view model's scope that calls updateItem for the class ticket key
 * and this lesson's key.
 */
package app.curriculum.viewmodel

import kotlinx.coroutines.launch
import lesson2.Lesson

/**
 * Is usable as a plain () -> Unit callback.
 */
class CancelLessonDownloadAction(private val viewModel: CurriculumViewModel, private val lesson: Lesson) : () -> Unit {



    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.itemRepository.updateItem(viewModel.klassRoom.klassTicketKey, lesson.key)
        }
    }
}
