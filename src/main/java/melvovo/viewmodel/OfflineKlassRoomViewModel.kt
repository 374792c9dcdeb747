/*
 * Loads one offline lesson screen's data once, when the view model is created. It reads the first
 * value stored for the downloaded-lesson key and fetches the room for the ticket key. It then
 * replaces the initial Loading in uiState with Success or Error.
 */
package melvovo.viewmodel

import app.klass.usecase.GetOfflineKlassRoomUseCase
import app.lesson.usecase.DownloadedLessonUseCase
import app.ui.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lesson.LessonResult

class OfflineKlassRoomViewModel @AssistedInject constructor(
    @Assisted private val klassTicketKey: String,
    @Assisted private val downloadedLessonKey: String,
    private val getOfflineKlassRoomUseCase: GetOfflineKlassRoomUseCase,
    private val downloadedLessonUseCase: DownloadedLessonUseCase,
) : BaseViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(
            klassTicketKey: String,
            downloadedLessonKey: String,
        ): OfflineKlassRoomViewModel
    }

    val uiState = MutableStateFlow<LessonResult>(LessonResult.Loading)

    init {
        viewModelScope.launch {
            // Only the first emission is read, so later changes to the stored item don't update
            // uiState.
            val downloadedLesson = downloadedLessonUseCase.observeItem(downloadedLessonKey).first()
            val klassRoom = getOfflineKlassRoomUseCase.invoke(klassTicketKey)
            // A null downloaded lesson yields Error, even though the room was already fetched.
            uiState.value = if (downloadedLesson == null) {
                LessonResult.Error()
            } else {
                LessonResult.Success(klassRoom, downloadedLesson)
            }
        }
    }
}
