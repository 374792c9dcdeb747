/*
 * Adapts a TicketCardUiModel to QTicketCard field by field, with isSelect driving expanded and
 * isEnable driving enabled; the click handler defaults to doing nothing.
 */
package app.ui.packagedetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ticket2.QTicketCard
import app.ticket3.TicketCardUiModel

@Composable
fun ContentCard(
    modifier: Modifier = Modifier,
    content: TicketCardUiModel,
    onClick: () -> Unit = {},
) {
    QTicketCard(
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
