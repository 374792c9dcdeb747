package app.ticketmapper

import app.galsano.TicketStatus
import app.ticket3.LabelKind
import app.ticket3.TicketCardUiModel
import app.ticket5.KlassTicket

/**
 * A klass ticket's card in the ticket list: an active ticket shows its remaining time, others their status label; a
 * pass shows PASS, a scheduled klass SCHEDULED.
 */
fun KlassTicket.toTicketCardUiModel(onCardClick: () -> Unit) = TicketCardUiModel(
    title = title,
    imageUrl = imageUrl,
    progressRate = progressRate,
    progressDecimalRate = progressDecimalRate,
    statusLabel = if (status == TicketStatus.ACTIVE) remainingLabel() else statusLabel,
    labelKinds = buildList {
        if (isPass) {
            add(LabelKind.PASS)
        } else if (status == TicketStatus.SCHEDULED) {
            add(LabelKind.SCHEDULED)
        }
    },
    isHide = false,
    isAvailable = isAvailable(),
    onCardClick = onCardClick,
)
