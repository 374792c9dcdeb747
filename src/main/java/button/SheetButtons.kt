package button

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.comment.smallTypography
import app.ui.buttons.SecondaryButton
import app.ui.buttons.SpacingPresets
import app.ui.buttons.styledButton
import colors.buttonColors
import ui.theme.ThemeDefaults

/** The outlined chip of a sheet: an optional icon before and after the label. */
@Composable
fun IconTextChip(modifier: Modifier = Modifier, leadingIcon: Painter?, trailingIcon: Painter?, label: String, onClick: () -> Unit) =
    styledButton(
        modifier = modifier,
        text = label,
        color = buttonColors(ThemeDefaults.defaultTheme.current.outline),
        size = SpacingPresets.smallPadding,
        typo = smallTypography(),
        onClick = onClick,
        leadingIcon = leadingIcon?.let { { Icon(it, contentDescription = null) } },
        trailingIcon = trailingIcon?.let { { Icon(it, contentDescription = null) } },
    )

@Composable
fun OutlinedActionButton(modifier: Modifier = Modifier, text: String, testTag: String, onClick: () -> Unit, enabled: Boolean = true) =
    SecondaryButton(modifier = modifier, text = text, testTag = testTag, onClick = onClick, enabled = enabled)
