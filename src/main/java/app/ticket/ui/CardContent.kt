/*
 * Renders a ticket card from a TicketCardUiModel by passing its fields to ExpandableTicketCard,
 * where isSelect sets the expanded state and isEnable sets the enabled state.
 */
package app.ticket.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ticket2.ExpandableTicketCard
import app.ticket3.TicketCardUiModel

@Composable
fun CardContent(
	modifier: Modifier = Modifier,
	content: TicketCardUiModel,
	onClick: () -> Unit = {},
) {
	// count receives progressRate and progress receives progressDecimalRate; these are read as
	// separate model fields, and nothing here derives one from the other.
	ExpandableTicketCard(
		modifier = modifier,
		title = content.title,
		thumbnail = content.thumbnail,
		count = content.progressRate,
		progress = content.progressDecimalRate,
		description = content.description,
		label = content.label,
		expanded = content.isSelect,
		enabled = content.isEnable,
		onClick = onClick,
	)
}
