/*
 * Draws the email input, asking for focus and scrolling it into view once, when it first enters
 * composition. The field keeps no text of its own: value, enabled and error state are read from
 * the TextFieldUiModel, and edits go straight back through its onValueChange. A clear icon appears
 * only while the value is non-empty, and clicking it sends an empty string through that same
 * handler.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.login2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.image.PainterIcon
import app.ui.util.getStringOrEmpty
import app.ui.util.testTag
import app.uimodel.TextFieldUiModel
import androidx.compose.ui.res.painterResource
import qube.textfield.QTextField
import com.melroren.qube.R

@Composable
fun EmailTextField(
    modifier: Modifier = Modifier,
    emailTextField: TextFieldUiModel
) {
    // Remembered so that the effect below and the modifier share one requester across
    // recompositions.
    val bringIntoViewState = remember { BringIntoViewRequester() }

    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so this runs once per entry into composition, not on every recomposition;
    // focus is requested before the scroll.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        bringIntoViewState.bringIntoView()
    }

    // Each recomposition builds a new ClearEmailAction inside content, but it holds only the field
    // model, so every instance clears the same field.
    QTextField(
        modifier = modifier
            .focusRequester(focusRequester)
            .bringIntoViewRequester(bringIntoViewState)
            .fillMaxWidth(),
        testTag = "text_field_email",
        value = emailTextField.value,
        label = getStringOrEmpty(R.string.textfield_email_label),
        enabled = emailTextField.isEnabled,
        onValueChange = emailTextField.onValueChange,
        isError = emailTextField.isError,
        errorText = emailTextField.errorText,
        maxLines = 1,
        content = { iconTintColor ->
            val clearIconAction = ClearEmailAction(emailTextField)

            if (emailTextField.value.isNotEmpty())
                PainterIcon(
                    modifier = Modifier.testTag("text_field_email_clear_icon"),
                    painter = painterResource(R.drawable.delete_32),
                    onClick = clearIconAction,
                    tint =
                        iconTintColor
                )
        }
    )
}
