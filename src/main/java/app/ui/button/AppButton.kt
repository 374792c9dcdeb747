package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme2.ContentPadding
import app.ui.buttons.styledButton
import app.ui.util.testTag
import app.ui.theme2.ButtonColors
import app.ui.theme2.ThemeTypography

/** A full-width action button as the hide-tickets screen calls it: its colours, padding and text style. */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    colors: ButtonColors,
    style: ContentPadding,
    textStyle: ThemeTypography,
    onClick: () -> Unit,
    testTag: String,
) = styledButton(modifier = modifier.testTag(testTag), text = text, color = colors, size = style, typo = textStyle, onClick = onClick)
