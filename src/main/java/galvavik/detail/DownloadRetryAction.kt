package galvavik.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lesson2.Lesson

/**
 * Retry callback that launches the same updateItem call as DownloadClickAction, using the
 * klassRoom ticket key and this lesson's key.
 */
class DownloadRetryAction(
    private val viewModel: KlassRoomDetailViewModel,
    private val item: Lesson
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // klassRoom is read at invocation time, so the key reflects the view model's current
            // room.
            viewModel.deleteDownloadedLessonUseCase.updateItem(viewModel.klassRoom.klassTicketKey, item.key)
        }
    }
}
