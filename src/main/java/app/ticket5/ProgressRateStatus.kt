package app.ticket5

typealias ProgressRateStatus = app.ticket.TicketProgressStatus
