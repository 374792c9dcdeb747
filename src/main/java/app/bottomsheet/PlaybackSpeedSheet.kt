/*
 * Shows a bottom sheet with one clickable row for each speed in supportedSpeedRange, in list
 * order. Each row's label is the speed formatted with up to two decimals. The row whose speed
 * equals defaultSpeed uses a separate string resource. A check icon marks the row equal to
 * selectedSpeed. Tapping a row reports that speed and then requests dismissal.
 */
package app.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.testTag
import java.text.DecimalFormat
import app.ui.theme.rippleColor
import app.style.toAppTextStyle
import ui.theme.ThemeDefaults

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showSpeedSheet(
    onDismissRequest: () -> Unit,
    selectedSpeed: Float?,
    defaultSpeed: Float,
    onSpeedSelected: (Float?) -> Unit,
    supportedSpeedRange:List<Float>
) {
    // The pattern drops trailing zeros and keeps at most two fraction digits, so 1.0 shows as "1",
    // 1.5 as "1.5" and 1.25 as "1.25".
    val numberFormat = DecimalFormat("#.##")
    bottomSheet(onDismissRequest = onDismissRequest) {
        Column(modifier = Modifier.navigationBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A null selectedSpeed leaves every row unchecked. A match needs exact Float equality
            // with the listed speed.
            supportedSpeedRange.forEach { speed ->
                val isSelected = selectedSpeed != null && selectedSpeed == speed

                // The speed is reported before onDismissRequest runs, so the caller gets the
                // choice first. Although the callback type allows null, these rows only ever pass
                // a non-null speed.
                Row(modifier = Modifier.testTag("list_item_playback_speed").fillMaxWidth().clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(color = rippleColor())){ onSpeedSelected(speed);onDismissRequest.invoke() }.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                    // For example, with defaultSpeed 1.0, the row for 1.0 formats "1" into the
                    // default-speed string instead of the plain one.
                    val view = if (defaultSpeed == speed) {
                        // if it is the default speed
                        getFormattedStringOrEmpty(
                            R.string.bottom_sheet_item_playback_speed_default,
                            numberFormat.format(speed)
                        )
                    } else {
                        getFormattedStringOrEmpty(
                            R.string.bottom_sheet_item_playback_speed,
                            numberFormat.format(speed)
                        )
                    }
                    // weight(1f) makes the label take the width left over, so the check icon sits
                    // at the row's end.
                    StyledText(modifier = Modifier.weight(1f), color = ThemeDefaults.defaultTheme.current.getShadow(), style = TypographyProvider.typography.current.span2.toAppTextStyle(), text = view)
                    if (isSelected)
                        Icon(painter = painterResource(R.drawable.check_20), contentDescription = "selected_speed", tint = ThemeDefaults.defaultTheme.current.getSecondary())

                }

            }
        }
    }
}
