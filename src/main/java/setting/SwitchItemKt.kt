/*
 * Draws a full-width settings row with a title, an optional subtitle and a trailing switch, using
 * the same padding, colors and text styles as ClickableListItem. onCheckedChange takes no
 * argument, so the row only reports taps and the caller decides the new value. checked is
 * display-only, and the caller must update it for the switch to change.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import style.textStyle
import app.richtext.StyledText
import theme.LocalAppColors
import toggle.SettingSwitch
import typography.LocalAppTypography

@Composable
fun SwitchItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    checked: Boolean,
    onCheckedChange: () -> Unit
) {
    val theme = LocalAppColors.current
    val typography = LocalAppTypography.current

    // Unlike ClickableListItem, this row has no enabled flag, so it always responds to taps.
    // clickable comes before padding so the padded margin is tappable, while background is applied
    // inside it.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(),
                onClick = onCheckedChange
            )
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .background(color = theme.getContainer()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // Weighted so the text takes the width the switch leaves over.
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

        // The switch gets the same handler as the row, so a tap on the switch or anywhere else on
        // the row reaches onCheckedChange.
        SettingSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
