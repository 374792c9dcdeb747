/*
 * Composable that shows a caller-supplied header above the ticket's data section. A button is
 * overlaid on that section and navigates to another route using the RouteBuilderAction options.
 */
package app.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.alertdialog.LocalNavController
import app.datacase.DataCaseSection
import app.ticket.TicketState
import app.ui.buttons.LabelButton

/**
 * 수강권 정보 표시
 */
@Composable
fun TicketHeader(
    modifier: Modifier = Modifier,
    uiState: TicketState.UiState,
    header: @Composable () -> Unit
) {
    // Read from the composition local, so a NavController must be provided above this composable.
    val navController = LocalNavController.current

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        header()
        Box(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A null ticket title is shown as an empty string.
            DataCaseSection(
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                title = uiState.ticket.title ?: "",
                subtitle = uiState.ticket.subtitle,
                action = uiState.ticket.action)
            // Drawn after the section inside the same Box, so it sits on top of the section at its
            // top-end corner.
            LabelButton(
                modifier = Modifier.wrapContentSize().align(Alignment.TopEnd),
                text = "강의 숨기기",
                onClick = { navController.navigate("raltaDor", RouteBuilderAction) })
        }

    }
}
