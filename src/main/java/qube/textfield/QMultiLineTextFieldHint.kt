package qube.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The field under the klass room question sheet's names: [maxLength] caps the text, 0 leaves it free; done drops focus. */
@Composable
fun QMultiLineTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChanged: (String) -> Unit,
    isError: Boolean,
    hint: String,
    maxLength: Int,
    onClearClicked: () -> Unit,
) = QMultiLineTextField(
    modifier = modifier,
    value = value,
    onValueChange = { if (maxLength <= 0 || it.length <= maxLength) onValueChanged(it) },
    isError = isError,
    placeHolder = hint,
    onDone = onClearClicked,
)
