/*
 * Draws a full-width, tappable settings row with a weighted text column on the left and a trailing
 * row on the right. The text column holds a title and an optional subtitle, and the trailing row
 * can hold text, an icon and custom content. Colors and text styles are read from the app's
 * composition locals, so the row follows whatever theme and typography are provided above it. Taps
 * go to onClick with a ripple. Setting enabled to false only turns off click handling and leaves
 * every color unchanged.
 */
package setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import style.textStyle
import app.richtext.StyledText
import theme.LocalAppColors
import typography.LocalAppTypography

@Composable
fun ClickableListItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
    icon: Painter? = null,
    trailingText: String? = null,
    trailingContent: @Composable (() -> Unit)? = null,
) {
    val theme = LocalAppColors.current
    val typography = LocalAppTypography.current

    // Modifier order matters here. Because clickable comes before padding, the whole padded area
    // (24dp on each side, 16dp top and bottom) is tappable and shows the ripple. Because
    // background comes after padding, the container color fills only the inner content area and
    // not the padded margin.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(),
                onClick = onClick,
                enabled = enabled
            )
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .background(color = theme.getContainer()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // weight(1f) gives the text column the width left over after the trailing row is measured,
        // so long titles are limited to that space instead of pushing the trailing items out of
        // the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            StyledText(
                text = title,
                color = theme.getShadow(),
                style = textStyle(
                    textStyle = typography.span2
                )
            )

            // Without a subtitle only the title is drawn, so the 4dp spacing adds no gap.
            if (subtitle != null) {
                StyledText(
                    text = subtitle,
                    color = theme.getDivider(),
                    style = textStyle(
                        textStyle = typography.paragraph5
                    )
                )
            }
        }

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Trailing items are drawn in a fixed order: text, then icon, then custom content.
            // Each one is skipped when null, so with all three null the trailing row has no
            // children.
            if (trailingText != null) {
                StyledText(
                    text = trailingText,
                    color = theme.getDivider(),
                    style = textStyle(
                        textStyle = typography.span2
                    )
                )
            }
            if (icon != null) {
                // A null contentDescription means accessibility services do not announce the icon.
                // It uses the same divider tint as the secondary text.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    tint = theme.getDivider()
                )
            }
            if (trailingContent != null) {
                trailingContent()
            }
        }
    }
}
