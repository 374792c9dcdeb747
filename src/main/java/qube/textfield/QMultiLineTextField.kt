/*
 * Builds a multi-line Compose text input from BasicTextField wrapped in the Material3
 * TextFieldDefaults.DecorationBox, themed from ThemeDefaults and TypographyProvider. The caller
 * owns the text: the field shows value as given and hands each edit to onValueChange, so nothing
 * changes on screen until the caller passes the new value back. A remembered copy of value keys an
 * effect that scrolls to the bottom whenever the text changes. The Done IME action runs onDone and
 * then hides the soft keyboard.
 */
package qube.textfield

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.typography.TypographyProvider
import app.typography.toTextStyle
import ui.theme.ThemeDefaults

/**
 * The default colors fill every TextFieldColors constructor slot by position, so each colour's
 * role depends on that constructor's parameter order; colors.cursorColor feeds the cursor brush,
 * and the whole set goes to the decoration box and placeholder.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QMultiLineTextField(
    modifier: Modifier = Modifier,
    colors: TextFieldColors = TextFieldColors(
        ThemeDefaults.current.text,
        ThemeDefaults.current.text,
        ThemeDefaults.current.disabledText,
        ThemeDefaults.current.text,
        ThemeDefaults.current.highlight,
        ThemeDefaults.current.border,
        ThemeDefaults.current.border,
        ThemeDefaults.current.border,
        ThemeDefaults.current.text,
        ThemeDefaults.current.text,
        TextSelectionColors(Color.Transparent, ThemeDefaults.current.highlight),
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        ThemeDefaults.current.hint,
        ThemeDefaults.current.hint,
        ThemeDefaults.current.hint,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        ThemeDefaults.current.error,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
    ),
    value: String = "",
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    placeHolder: String,
    imeAction: ImeAction = ImeAction.Done,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onDone: () -> Unit = EmptyAction,
) {

    val theme = ThemeDefaults.current
    // In the error state the typed text uses theme.error; the border below also switches on
    // isError.
    val textColor = if (isError) {
        theme.error
    } else {
        theme.text
    }
    val typography = TypographyProvider.typography.current
    // Each merge lets the later style's specified values win, so paragraph1 overrides
    // LocalTextStyle, and textColor survives only if paragraph1's style leaves colour unspecified.
    val textStyle = LocalTextStyle.current
        .merge(TextStyle(color = textColor))
        .merge(typography.paragraph1.toTextStyle())
    val shape = RoundedCornerShape(4.dp)

    // A single interaction source is shared by BasicTextField and the decoration box, so the
    // decoration sees the field's focus and press state.
    val interactionSource = remember { MutableInteractionSource() }

    // The same scroll state drives verticalScroll and is the target of the scroll-to-end effect.
    val scrollState = rememberScrollState()

    // Local copy of value that is used only as the key of the scroll effect; edits never write it
    // directly.
    var text_ by remember {
        mutableStateOf(value)
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // Keeps the local copy in sync with the value passed in.
    SideEffect {
        // SideEffect runs after every successful recomposition, so text_ follows the latest value;
        // assigning an equal string changes nothing, so the scroll effect restarts only when the
        // text really differs.
        text_ = value
    }

    // Scrolls to the end whenever the text changes.
    LaunchedEffect(text_) {
        // A new key cancels any running scroll animation and starts another one toward the current
        // maxValue, the bottom of the content.
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    // The field always shows value, not text_. The 0.dp width equals Dp.Hairline, which
    // Modifier.border draws as a one-pixel line, so the non-error state shows a thin theme.border
    // outline and the error state shows a 1.dp theme.error one. Only the Done keyboard action is
    // handled, and the keyboard is hidden only when a controller exists. The decoration box gets
    // the same value and interaction source, which it uses to decide when the placeholder shows
    // and which focus colours apply.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = if (isError) 1.dp else 0.dp,
                color = if (isError) theme.error else theme.border,
                shape = RoundedCornerShape(4.dp),
            )
            .defaultMinSize(minHeight = TextFieldDefaults.MinHeight)
            .verticalScroll(scrollState),
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = imeAction),
        keyboardActions = KeyboardActions(
            onDone = {
                onDone()
                keyboardController?.hide()
            }
        ),
        maxLines = maxLines,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = false,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                label = null,
                placeholder = {
                    PlaceholderContent(
                        text = placeHolder,
                        colors = colors,
                    )
                },
                leadingIcon = null,
                trailingIcon = null,
                prefix = null,
                suffix = null,
                supportingText = null,
                shape = shape,
                colors = colors,
                contentPadding = PaddingValues(12.dp),
            )
        },
    )

}
