package app.ui.model

typealias ProgressRateStatus = app.ticket.TicketProgressStatus
