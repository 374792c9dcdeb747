/*
 * Handles an edit to the email field: stores the text in emailState, runs the view model's email
 * validation, and sets emailError from the outcome.
 */
package app.login.email

import com.melroren.qube.R
import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel
import app.error.model.BaseModel
import validation.EmptyEmailModel
import app.error.model.EmptyModel

class EmailChangeCoroutine(
    private val model: LoginEmailViewModel,
    private val email: String,
) {
    suspend fun invoke() {
        // Stored before validation, so the field shows the typed text even when that text is
        // rejected.
        model.emailState.value = email
        try {
            model.validateEmailUseCase(email)

            model.emailError.value = null
        } catch (e: BaseModel) {
            // BaseModel subtypes not matched here clear the error instead of showing a message.
            model.emailError.value =

                when (e) {
                    is EmptyEmailModel -> model.getString2(R.string.textfield_email_empty_error)
                    is EmptyModel -> model.getString2(R.string.textfield_email_invalid_error)
                    else -> null
                }
        }
    }
}
