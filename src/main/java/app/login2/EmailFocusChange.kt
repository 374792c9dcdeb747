/*
 * A keyboard action that ignores its scope and runs the email field's IME action, if one is set.
 */
package app.login2

import androidx.compose.foundation.text.KeyboardActionScope
import app.uimodel.TextFieldUiModel

class EmailFocusChange(
    private val emailTextField: TextFieldUiModel
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        emailTextField.onImeAction?.invoke()
    }
}
