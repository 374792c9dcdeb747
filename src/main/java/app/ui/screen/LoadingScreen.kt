/*
 * Shows a toolbar with a back icon above a progress spinner centered in the rest of the screen. It
 * takes no state and offers no action other than going back.
 */
package app.ui.screen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.toolbar2.ToolbarWithSubtitle
import com.melroren.qube.R

@Composable
internal fun LoadingScreen() {
    // With no dispatcher owner in composition this is null, and the back click becomes a no-op.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column {
        ToolbarWithSubtitle(
            navigationIcon = painterResource(id = R.drawable.arrow_back_32),
            navigationClick = { onBackPressedDispatcher?.onBackPressed() }
        )
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
