package app.klass.usecase

/** Finds the ticket a klass room is entered with when the route gives none. */
typealias VisitableKlassTicketUseCase = GetVisitableKlassTicketUseCase
