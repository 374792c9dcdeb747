/*
 * Handles an edit to the password field: stores the text, then sets or clears passwordError
 * depending on whether it is empty.
 */
package app.login.email

import com.melroren.qube.R
import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel
import app.error.model.DefaultModelImpl

class PasswordChangeCoroutine(
    private val model: LoginEmailViewModel,
    private val password: String,
) {
    suspend fun invoke() {
        model.passwordState.value = password
        try {
            // An empty password is the only rejected input
            if (password.isEmpty()) {
                // Thrown only to reach the catch below, which sets the empty-password message.
                throw DefaultModelImpl()
            }
            model.passwordError.value = null
        } catch (e: DefaultModelImpl) {
            model.passwordError.value = model.getString2(R.string.textfield_password_empty_error)
        }
    }
}
