package app.ticketcount

import app.ticket3.TicketCardUiModel

/** How many of the cards are marked hidden (selected on the hide screen). */
fun List<TicketCardUiModel>.hiddenCount(): Int = count { it.isSelect }
