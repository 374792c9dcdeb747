/*
 * Sends the feedback text, resets the text field state, shows a done message and then navigates
 * back, with a one-second pause after the send and another after the message.
 */
package feedback.report

import com.melroren.qube.R
import com.melroren.qube.feedback.ui.FeedBackViewModel
import app.uimodel.TextFieldUiModel
import kotlinx.coroutines.delay

internal suspend fun FeedBackViewModel.sendReportCoroutine(
    userFeedbackUiModel: String
) {
    // isEnabled stays false until the state is replaced with Default below.
    mutableUiState.value = mutableUiState.value.copy(
        isEnabled = false
    )

    feedBackUseCase.fetch(userFeedbackUiModel)
    delay(1000)

    mutableUiState.value = TextFieldUiModel.Default

    val snackbarString = resourceProvider.getString(R.string.snackbar_user_feedback_send_done)
    showMessage(snackbarString)
    delay(1000)
    navigateBack()
}
