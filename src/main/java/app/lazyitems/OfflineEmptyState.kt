/*
 * Shows the centered, secondary-colored empty message for the downloaded list inside whatever area
 * the caller's modifier gives; the screen passes fillMaxSize so it sits mid-screen.
 */
package app.lazyitems

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.richtext.StyledText
import app.theme.textSecondaryColor
import app.ui.util.getString3
import app.typing.TextStyleDefaults
import com.melroren.qube.R

@Composable
fun OfflineEmptyState(modifier: Modifier) = Box(modifier = modifier) {
    StyledText(
        modifier = Modifier.align(Alignment.Center),
        text = getString3(R.string.datacase_state_offline_downloaded_empty_message),
        color = textSecondaryColor(),
        style = TextStyleDefaults.bodyMedium
    )
}
