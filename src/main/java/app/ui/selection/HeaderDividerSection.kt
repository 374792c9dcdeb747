/*
 * Shows the loading state: the caller's header on top and a spinner beneath it.
 */
package app.ui.selection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun showHeaderDivider(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit
) {
    Column(modifier = modifier) {
        header()
        // weight(1f) gives the box the height the header leaves, so the indicator centres in that
        // space rather than in the whole column.
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
