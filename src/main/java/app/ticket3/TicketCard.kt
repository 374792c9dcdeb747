package app.ticket3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ticket.ui.CardContent

/** A course ticket's card in the course tab's grid. */
@Composable
fun TicketCard(modifier: Modifier = Modifier, ticket: TicketCardUiModel, onClick: () -> Unit) =
    CardContent(modifier = modifier, content = ticket, onClick = onClick)
