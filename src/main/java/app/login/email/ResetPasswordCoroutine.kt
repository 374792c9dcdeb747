/*
 * Requests a password reset for the current email and selected tenant, raising the loading and
 * submitting flags during the call. It then shows an alert that names that email.
 */
package app.login.email

import com.melroren.qube.R
import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel
import app.ui.event.ShowAlertEvent

class ResetPasswordCoroutine(
    private val model: LoginEmailViewModel,
) {
    suspend fun invoke() {
        model.apply {
            isLoading.value = true
            isSubmitting.value = true

            // Read once, so the request and the alert message use the same email even if
            // emailState changes during the call.
            val email = emailState.value
            try {
                resetPasswordUseCase.upsert(
                    email = email,
                    tenant = selectedTenant.value!!,
                )
            } finally {
                // Both flags clear on failure too. The exception then propagates and no alert is
                // shown.
                isLoading.value = false
                isSubmitting.value = false
            }

            showAlertDialog(
                title = getString2(R.string.dialog_reset_password_title),
                message = getFormattedString(R.string.dialog_reset_password_message, email),
                positiveButtonText = getString2(R.string.button_ok),
                positiveButtonTheme = ShowAlertEvent.ButtonTheme.Primary,
            )
        }
    }
}
