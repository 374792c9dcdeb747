/*
 * Lays out the tickets of a successful view state in a lazy vertical grid, with a fixed column
 * count derived from the screen width. Each ticket becomes a card that uses the ticket's own click
 * handler. The caller supplies the scroll state and content padding.
 */
package ui.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.state.ViewState
import app.ticket.ui.CardContent
import app.ui.util.testTag

@Composable
fun ticketGrid(
    modifier: Modifier = Modifier,
    uiState: ViewState.Success,
    contentPadding: PaddingValues = PaddingValues(),
    state: LazyGridState
) {

    val screenWidth = LocalConfiguration.current.screenWidthDp.dp.value

    // One column per 160dp of screen width, at most four
    val itemWidth = 160
    // A 360dp screen gives 360 / 160 = 2.25, truncated to 2 columns. A 700dp screen gives 4.375,
    // truncated to 4. A 1000dp screen gives 6.25, which is capped at 4.
    val columns = minOf((screenWidth / itemWidth).toInt(), 4)
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier.fillMaxSize(),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(uiState.data.tickets.size) { index ->
            val ticket = uiState.data.tickets[index]
            CardContent(
                modifier = Modifier.testTag("tickets_card").fillMaxSize(),
                content = ticket,
                onClick = ticket.onClick
            )
        }
    }
}
