/*
 * Shows a password input that expands in or shrinks out according to the model's isVisible flag.
 * Inside, it remembers a focus requester, a bring-into-view requester and a show-password flag. A
 * launched effect receives both requesters once per entry into composition. The trailing icon
 * button flips the flag, which switches both the field's masking and the icon.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.login2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.uimodel.TextFieldUiModel
import app.ui.util.getStringOrEmpty
import com.melroren.qube.R
import qube.textfield.QTextField
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun PasswordTextField(
    modifier: Modifier = Modifier,
    passwordTextField: TextFieldUiModel,
) {
    // The content is removed after the exit animation, so the remembered requesters and the
    // show-password flag are recreated and masking resets each time the field reappears.
    AnimatedVisibility(
        visible = passwordTextField.isVisible,
        modifier = modifier,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        val passwordFocusRequester = remember { FocusRequester() }
        val emailFocusRequester = remember { BringIntoViewRequester() }

        val isPasswordVisible = remember { mutableStateOf(false) }

        // Keyed on Unit, so it runs once per entry into composition, after the modifiers below
        // have attached both requesters.
        LaunchedEffect(Unit) {
            PasswordFocusEffect(
                passwordFocusRequester,
                emailFocusRequester
            )
        }

        // Both requesters are attached through the modifier chain. Value, enabled state, error
        // state and change handler all come from the model. Text is masked unless the remembered
        // flag is true, and Done triggers EmailFocusChange built from the model.
        QTextField(
            modifier = Modifier.focusRequester(passwordFocusRequester).bringIntoViewRequester(emailFocusRequester).fillMaxWidth(),
            value = passwordTextField.value,
            label = getStringOrEmpty(R.string.textfield_password_label),
            enabled = passwordTextField.isEnabled,
            onValueChange = passwordTextField.onValueChange,
            isError = passwordTextField.isError,
            errorText = passwordTextField.errorText,
            visualTransformation = if (isPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            keyboardActions = KeyboardActions(
                onDone = EmailFocusChange(passwordTextField)
            ),
            maxLines = 1,
            content = { PasswordFieldContent(passwordTextField, isPasswordVisible) },
            testTag = "text_field_password"
        )
    }
}

@Composable
internal fun PasswordFieldContent(
    passwordTextField: TextFieldUiModel,
    isPasswordVisible: MutableState<Boolean>
) {
    // The button is disabled together with the field. Flipping the shared MutableState recomposes
    // both the icon and the field's visual transformation.
    QIconButton(
        onClick = { isPasswordVisible.value = !isPasswordVisible.value },
        isEnabled = passwordTextField.isEnabled
    ) {
        // The icon mirrors the current flag and has no content description.
        QIcon(
            painterResource = if (isPasswordVisible.value) {
                R.drawable.ic_password_visible
            } else {
                R.drawable.ic_password_not_visible
            },
            contentDescription = null
        )
    }
}
