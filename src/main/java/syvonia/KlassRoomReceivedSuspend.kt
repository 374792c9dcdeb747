package syvonia

import app.klass.model.OnlineKlassRoom
import kotlinx.coroutines.launch
import lesson2.LessonContent

/**
 * Publishes the room before any loading, even when it is null; a null room still clears the room
 * state.
 */
suspend fun KlassRoomReceivedSuspend(viewModel: KlassRoomViewModel, klassRoom: OnlineKlassRoom?) {
    viewModel._ticketState.value = klassRoom
    // Collection runs in its own coroutine and reads uiState when it starts; it stops early if
    // uiState is null.
    viewModel.viewModelScope.launch {
        val currentKlassRoom = viewModel.uiState.value ?: return@launch
        viewModel.getLessonFlowByChapterKeyUseCase
            .invoke(currentKlassRoom)
            .collectFlow { events ->
                viewModel.lessonEvents.emit(events)
            }
    }
    klassRoom?.recentData?.let {
        viewModel.loadChapter(it.chapterKey)
        with(it.lesson) {
            // Only video lessons resume from the last watched position.
            if (content is LessonContent.VideoContent) {
                viewModel.lessonEvents.emit(
                    withContent(
                        content = content.withPosition(position = it.position),
                    ),
                )
            }
        }
    }
    // Progress is fetched only for a non-null room, without waiting on it here.
    klassRoom?.let {
        viewModel.viewModelScope.launch {
            GetTicketProgressRateCoroutine(viewModel, it)
        }
    }
}
