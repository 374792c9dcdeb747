/*
 * Runs the same updateItem call as CancelLessonDownloadAction inside viewModelScope.
 */
package app.curriculum.viewmodel

import kotlinx.coroutines.launch
import lesson2.Lesson

/**
 * Works as a () -> Unit callback.
 */
class DeleteLessonDownloadAction(private val viewModel: CurriculumViewModel, private val lesson: Lesson) : () -> Unit {
    override fun invoke() {

    viewModel.viewModelScope.launch {
        viewModel.itemRepository.updateItem(viewModel.klassRoom.klassTicketKey, lesson.key)
    }

    }
}
