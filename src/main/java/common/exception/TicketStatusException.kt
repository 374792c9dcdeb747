package common.exception

/** Saving the tickets' list status failed; the hide view model handles it as PlaceholderModel. */
typealias TicketStatusException = app.placeholder.PlaceholderModel
