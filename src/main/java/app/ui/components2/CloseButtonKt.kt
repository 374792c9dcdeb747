/*
 * Draws a full-width header row with an optional title at the start and a close icon at the end,
 * padded 16dp horizontally and 12dp vertically.
 */
package app.ui.components2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.colors.iconTint
import app.richtext.StyledText
import app.textstyle.adjustedTextStyle
import app.typography.TypographyProvider
import com.melroren.qube.R
import ui.theme.ThemeDefaults

@Composable
internal fun CloseButton(
    modifier: Modifier = Modifier,
    title: String = "",
    onClick: () -> Unit = {},
) = Box(
    modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 16.dp, vertical = 12.dp),
    contentAlignment = Alignment.Center
) {
    // An empty title, which is the default, leaves only the icon in the row.
    if (title.isNotEmpty()) {
        StyledText(
            modifier = Modifier.align(Alignment.CenterStart),
            text = title,
            color = ThemeDefaults.defaultTheme.current.shadow,
            style = adjustedTextStyle(TypographyProvider.current.heading5)
        )
    }
    // Only the icon is clickable, not the padded row around it, and with the default onClick a tap
    // does nothing; the content description gives screen readers a label.
    Icon(
        painter = painterResource(R.drawable.close_32),
        contentDescription = "Close",
        modifier = Modifier
            .align(Alignment.CenterEnd)
            .clickable { onClick() },
        tint = iconTint()
    )
}
