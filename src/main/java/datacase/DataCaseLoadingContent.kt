/*
 * Draws a full-screen loading state with the same layout as the error Content, an empty toolbar
 * above a weighted Box, but with a spinner where the error section would be.
 */
package datacase

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.toolbar2.Toolbar

// Loading 전용 컨테이너
@Composable
fun LoadingContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Toolbar(
            title = "",
            actions = {},
        )
        // Because of weight(1f), the spinner is centred in the height left under the toolbar.
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
