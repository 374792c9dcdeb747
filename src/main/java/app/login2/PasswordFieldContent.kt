/*
 * Builds the trailing icon row of a password field as a composable lambda that receives the icon
 * tint. A visibility icon is always shown: its drawable follows the shared passwordVisible state,
 * and clicking it flips that state. A clear icon shows only while the password is non-empty.
 */
package app.login2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.image.PainterIcon
import app.ui.util.testTag
import app.uimodel.TextFieldUiModel
import com.melroren.qube.R

/**
 * Reads passwordVisible.value inside the lambda, so a toggle recomposes the row and swaps the eye
 * drawable.
 */
fun PasswordFieldContent(
    passwordTextField: TextFieldUiModel,
    passwordVisible: MutableState<Boolean>
): @Composable RowScope.(iconTintColor: Color) -> Unit = { iconTintColor ->
    // Toggle Visibility Icon
    val toggleIconRes = if (passwordVisible.value)
        R.drawable.visibility_32
    else
        R.drawable.visibility_off_32

    val toggleVisibilityAction = remember { TogglePasswordVisibility(passwordVisible) }

    PainterIcon(
        modifier = Modifier.testTag("text_field_password_visibility_icon"),
        painter = painterResource(toggleIconRes),
        onClick = toggleVisibilityAction,
        iconTintColor = iconTintColor
    )

    // Clear Icon
    if (passwordTextField.value.isNotEmpty()) {
        // Created fresh on each recomposition, unlike the remembered toggle; it clears the field
        // through the model's change handler.
        PainterIcon(
            modifier = Modifier.testTag("text_field_password_clear_icon"),
            painter = painterResource(R.drawable.delete_32),
            onClick = ClearPasswordAction(passwordTextField),
            iconTintColor = iconTintColor
        )
    }
}
