/*
 * Chooses which message and button a dialog shows for a lesson that can't be opened, and wires the
 * button to the matching action. At creation it asks the device store whether it is ready: ready
 * gives the update message with onClickUpdate, otherwise the unsupported message with
 * onClickOpenTenantHomePage.
 */
package com.melroren.qube.feature.galvavik.content.unsupported

import app.sync.SyncStateStore
import app.ui.BaseViewModel
import com.melroren.qube.R
import data.source.LatestLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unsupported.lesson.ui.UnsupportedLessonUiState
import unsupported.lesson.ui.OnClickUpdateCoroutine
import unsupported.lesson.ui.OpenTenantHomePageCoroutine

class UnsupportedLessonViewModel(
    val deviceRepository: SyncStateStore,
    val currentTenantUseCase: LatestLoader
) : BaseViewModel() {
    /**
     * Both event flows have no replay or buffer, so an emit with no collector is dropped, and one
     * with collectors waits until each has received it.
     */
    internal val navigationEvents = MutableSharedFlow<String>()
    val navigationEventsFlow = navigationEvents.asSharedFlow()

    internal val dialogEvents = MutableSharedFlow<Unit>()
    val dialogEventsFlow = dialogEvents.asSharedFlow()

    /**
     * Null until the readiness check returns, so the UI must handle having no dialog yet.
     */
    internal val dialogState: MutableStateFlow<UnsupportedLessonUiState?> =
        MutableStateFlow(null)
    internal val dialogStateFlow = dialogState.asStateFlow()

    init {
        viewModelScope.launch {
            val isSynced = deviceRepository.checkReady()
            dialogState.value = if (isSynced) {
                UnsupportedLessonUiState(
                    getString2(R.string.datacase_lesson_required_update_message),
                    getString2(R.string.datacase_lesson_required_update_button),
                    onClick = ::onClickUpdate
                )
            } else {
                UnsupportedLessonUiState(
                    getString2(R.string.datacase_lesson_unsupported_message),
                    getString2(R.string.datacase_lesson_unsupported_button),
                    onClick = ::onClickOpenTenantHomePage
                )
            }
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled if the view model is cleared first.
     */
    fun onClickUpdate() {
        viewModelScope.launch {
            OnClickUpdateCoroutine()
        }
    }

    fun onClickOpenTenantHomePage() {
        viewModelScope.launch {
            OpenTenantHomePageCoroutine()
        }
    }
}
