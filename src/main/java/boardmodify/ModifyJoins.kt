package boardmodify

import androidx.navigation.NavController
import app.uistate.UiState

// The edit-post view model and screen name the form's fields, the dialog and the pop in their own words.

internal fun UiState.Success.copy(
    initialTitle: String = title,
    titleErrorMessage: String? = titleError,
    isLoading: Boolean = this.isLoading,
) = copy(title = initialTitle, titleError = titleErrorMessage, isLoading = isLoading)

internal fun BoardItemModifyViewModel.showAlertDialog(
    title: String,
    message: String,
    confirmButtonText: String,
    onClickConfirmButton: (() -> Unit)?,
    dismissButtonText: String? = null,
    onClickDismissButton: (() -> Unit)? = null,
) = showAlertDialog(
    title = title, message = message, positiveButtonText = confirmButtonText, positiveAction = onClickConfirmButton,
    negativeButtonText = dismissButtonText, negativeAction = onClickDismissButton,
)

internal fun NavController.p() = popBackStack()

@androidx.compose.runtime.Composable
internal fun BoardItemModifySuccessScreen(screenState: UiState.Success) = datacase.BoardItemModifySuccessScreen(uiState = screenState)
