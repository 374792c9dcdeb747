/*
 * Shows the default playback speed as a list item and opens a speed sheet when tapped. Whether the
 * sheet is open is kept in remembered local state. A picked speed goes to onRequestChange, and
 * then the sheet closes.
 */
package settings.speedtest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.bottomsheet.showSpeedSheet
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import setting.ClickableListItem
import com.melroren.qube.R
import java.text.DecimalFormat

@Composable
fun SpeedSlider(
    modifier: Modifier = Modifier,
    speed: Float,
    onRequestChange: (Float) -> Unit,
) {
    var showSheet by remember { mutableStateOf(false) }
    // Keeps at most two decimals and drops trailing zeros, so 1.0f shows as 1 and 0.25f as 0.25.
    val df = DecimalFormat("#.##")
    ClickableListItem(
        modifier = modifier,
        title = getStringOrEmpty(R.string.list_item_setting_default_playback_speed_primary),
        onClick = { showSheet = true },
        icon = painterResource(R.drawable.arrow_right_20),
        trailingText = getFormattedStringOrEmpty(
            R.string.bottom_sheet_item_playback_speed_default,
            df.format(speed),
        ),
    )

    // The selected and current speed are both the passed speed, so the label only changes when the
    // caller passes a new speed after onRequestChange.
    if (showSheet) {
        showSpeedSheet(
            onDismiss = { showSheet = false },
            selectedSpeed = speed,
            currentSpeed  = speed,
            onSpeedChange = {
                onRequestChange(it)
                showSheet = false
            },
            options       = listOf(0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f),
        )
    }
}
