package app.typing

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.richtext.StyledText
import app.toolbar2.ToolbarRow
import app.typography.TypographyProvider
import ui.theme.ThemeDefaults

/** A toolbar whose title (one line) and subtitle take clicks while enabled. */
@Composable
fun ToolbarTitle(modifier: Modifier, title: String, subtitle: String, enabled: Boolean, onClick: () -> Unit) = ToolbarRow(
    modifier = modifier.clickable(enabled = enabled, onClick = onClick),
    title = {
        StyledText(
            text = title,
            color = ThemeDefaults.current.shadow,
            style = TypographyProvider.current.h5.copy(fontWeight = FontWeight.Bold),
            maxLines = 1,
        )
    },
    subtitle = subtitle,
)
