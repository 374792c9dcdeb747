/*
 * A click callback that empties the email field through its own change handler.
 */
package app.login2

import app.uimodel.TextFieldUiModel

class ClearEmailAction(
    private val emailTextField: TextFieldUiModel
) : () -> Unit {
    override fun invoke() { emailTextField.onValueChange("") }
}
