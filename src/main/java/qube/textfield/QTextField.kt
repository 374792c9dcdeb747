package qube.textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.util.testTag
import ui.theme.ThemeDefaults

/** The colours of a text field's border and label: by default, focused, while focus is held, and in error. */
class BoardColors(
    val defaultBorderColor: Color,
    val focusedBorderColor: Color,
    val isFocusedBorderColor: Color,
    val highlightedBorderColor: Color,
    val defaultTextColor: Color,
    val focusedTextColor: Color,
    val isFocusedTextColor: Color,
    val highlightedTextColor: Color,
)

/** Whether the field holds the focus now. */
internal fun isFocused(focusState: MutableState<Boolean>): Boolean = focusState.value

/**
 * A single- or multi-line text field with a label above it, a 1dp border that takes the brand
 * colour while focused and the error colour on error, and the error text below it. The field is
 * controlled: it shows [value] and reports edits through [onValueChange]. [content] is drawn at the
 * end of the field with the icon tint of the field's state.
 */
@Composable
fun QTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
    placeholder: String = "",
    enabled: Boolean = true,
    isError: Boolean = false,
    errorText: String? = null,
    maxLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    testTag: String = "",
    content: (@Composable (Color) -> Unit)? = null,
) {
    val theme = ThemeDefaults.current
    val typography = TypographyProvider.current
    val colors = BoardColors(
        defaultBorderColor = theme.highlight,
        focusedBorderColor = theme.secondary,
        isFocusedBorderColor = theme.secondary,
        highlightedBorderColor = theme.error,
        defaultTextColor = theme.hint,
        focusedTextColor = theme.secondary,
        isFocusedTextColor = theme.secondary,
        highlightedTextColor = theme.error,
    )
    val focusState = remember { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (label != null) {
            AnimatedVisibility(
                visible = true,
                content = BoardContentVisibility(label, colors, isError, false, focusState).animatedContent,
            )
        }
        // The drawer paints the whole box in the border colour; the padded background inside
        // leaves a 1dp frame of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind(BoardBorderDrawer(colors, false, isError, focusState))
                .padding(1.dp)
                .background(theme.accent)
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .weight(1f)
                        .testTag(testTag)
                        .onFocusChanged { focusState.value = it.isFocused },
                    enabled = enabled,
                    textStyle = typography.p1.copy(color = if (enabled) theme.shadow else theme.divider),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = maxLines == 1,
                    maxLines = maxLines,
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(theme.secondary),
                    decorationBox = { innerTextField ->
                        Box {
                            if (value.isEmpty() && placeholder.isNotEmpty()) {
                                StyledText(text = placeholder, color = theme.divider, style = typography.p1)
                            }
                            innerTextField()
                        }
                    },
                )
                content?.invoke(if (isFocused(focusState)) theme.shadow else theme.divider)
            }
        }
        if (isError && !errorText.isNullOrEmpty()) {
            StyledText(
                modifier = Modifier.padding(horizontal = 4.dp),
                text = errorText,
                color = theme.error,
                style = typography.span4,
            )
        }
    }
}
