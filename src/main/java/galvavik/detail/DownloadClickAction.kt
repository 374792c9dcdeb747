package galvavik.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lesson2.Lesson

/**
 * Callback that, on each invocation, launches updateItem in viewModelScope with the klassRoom
 * ticket key and this lesson's key.
 */
class DownloadClickAction(
    private val viewModel: KlassRoomDetailViewModel,
    private val item: Lesson
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // klassRoom is read when the callback runs, not when it is built.
            viewModel.deleteDownloadedLessonUseCase.updateItem(viewModel.klassRoom.klassTicketKey, item.key)
        }
    }
}
