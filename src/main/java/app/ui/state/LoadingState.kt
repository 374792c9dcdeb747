/*
 * Renders a full-screen loading view in the same toolbar-over-centred-box layout as ErrorState,
 * with a spinner in the space below the toolbar.
 */
package app.ui.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.toolbar2.Toolbar

@Composable
fun LoadingState() {
    Column(modifier = Modifier.fillMaxSize()) {
        Toolbar(Modifier, "", null) {}
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // Called with no progress value, this indicator is indeterminate and animates
            // continuously.
            CircularProgressIndicator()
        }
    }
}
