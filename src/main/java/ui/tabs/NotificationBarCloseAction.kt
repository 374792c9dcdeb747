/*
 * Hides the notification bar by copying the view model's success state with
 * isVisibleNotificationBar set to false. In any other state, invoking it changes nothing.
 */
package ui.tabs

import app.course.detail.CourseDetailViewModel
import course.ui.state.UiState

/**
 * Handles closing the notification bar.
 */
internal class NotificationBarCloseAction(
    val courseDetailViewModel: CourseDetailViewModel,
) : () -> Unit {

    override fun invoke() {
        val currentState = courseDetailViewModel.mutableUiState.value

        if (currentState is UiState.SuccessState) {
            courseDetailViewModel.mutableUiState.value = currentState.copy(
                isVisibleNotificationBar = false,
            )
        }
    }
}
