/*
 * Shows the caller's header with an indeterminate progress spinner beneath it, in a column aligned
 * to the top and start; unlike the error and empty variants, it takes no state.
 */
package app.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.layout.navigationBarsPadding

@Composable
fun buildHeaderOnly(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header()

        // The full-width box centres the spinner horizontally and keeps it above the navigation
        // bar inset.
        Box(modifier = Modifier.fillMaxWidth().navigationBarsPadding(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }

    }
}
