/*
 * Builds a toolbar with a string-resource title and a back arrow whose click is forwarded to the
 * activity's back-press dispatcher.
 */
package app.speedtest

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.toolbar2.ToolbarWithSubtitle as ToolbarKt2
import com.melroren.qube.R

@Composable
fun SpeedTestToolbar(
    modifier: Modifier,
) {
    // The owner can be absent from the composition, in which case the back arrow does nothing.
    val backHandler = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    ToolbarKt2(
        modifier = modifier,
        title = stringResource(R.string.toolbar_network_speed_test),
        navigationIcon = painterResource(R.drawable.arrow_back_32),
        navigationClick = {
            backHandler?.onBackPressed()
        },
        testTag = "my_page_toolbar",
    )
}
