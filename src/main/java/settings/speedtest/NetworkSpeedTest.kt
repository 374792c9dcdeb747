/*
 * Shows a list item for the network speed test with a right-arrow icon and passes clicks to
 * onClick, which does nothing by default.
 */
package settings.speedtest

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import setting.ClickableListItem
import com.melroren.qube.R

@Composable
fun NetworkSpeedTest(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    ) {
    ClickableListItem(
        modifier = modifier,
        title = "네트워크 속도 테스트",
        onClick = { onClick() },
        icon = painterResource(R.drawable.arrow_right_20),
    )
}
