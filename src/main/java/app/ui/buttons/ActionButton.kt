package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.util.testTag
import colors.defaultButtonColors

/**
 * The screens' main action: a large button in the default colours, optionally with an icon drawn
 * in the button's content colour before the text.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    testTag: String? = null,
    icon: (@Composable (Color) -> Unit)? = null,
    onClick: () -> Unit,
) {
    val colors = defaultButtonColors()
    styledButton(
        modifier = testTag?.let { modifier.testTag(it) } ?: modifier,
        text = text,
        enabled = enabled,
        color = colors,
        size = SpacingPresets.largePadding,
        typo = app.comment.largeTypography(),
        onClick = onClick,
        leadingIcon = icon?.let { { it(if (enabled) colors.contentColor else colors.disabledContentColor) } },
    )
}
