/*
 * Draws the progress indicator shown while the lesson state is Loading, coloured by
 * NavigationBarPadding.progressColor().
 */
package app.download.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import navigation.NavigationBarPadding
import progress.ProgressIndicator

@Composable
fun LoadingIndicator(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Fixed at 32 dp and centred in the box, however large the caller's modifier makes the
        // box.
        ProgressIndicator(
            modifier = Modifier.size(32.dp).align(Alignment.Center),
            color = NavigationBarPadding.progressColor()
        )
    }
}
