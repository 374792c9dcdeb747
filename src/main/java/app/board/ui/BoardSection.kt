/*
 * Shows the caller's header at the top with a centred progress spinner filling the remaining
 * height below it.
 */
package app.board.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun BoardSection(modifier: Modifier = Modifier, header: @Composable () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        header()
        // weight(1f) gives this box all the column height the header leaves free, so the spinner
        // sits in the middle of that space.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center,
        ) { CircularProgressIndicator() }
    }
}
