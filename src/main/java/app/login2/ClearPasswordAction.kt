/*
 * A click callback that empties the password field through its change handler.
 */
package app.login2

import app.uimodel.TextFieldUiModel

class ClearPasswordAction(private val passwordTextField: TextFieldUiModel) : () -> Unit {
    override fun invoke() = passwordTextField.onValueChange("")
}
