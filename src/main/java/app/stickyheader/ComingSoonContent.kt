/*
 * Renders a placeholder screen with the caller's header at the top and a fixed message centered in
 * the space below it, using the same layout as ErrorContent and LoadingIndicator.
 */
package app.stickyheader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection

@Composable
fun ComingSoonContent(
    header: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header()

        // The Column gives this Box only the height left after the header, so the message is
        // centered under the header rather than across the whole screen.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            DataCaseSection(message = "준비 중이에요")
        }
    }
}
