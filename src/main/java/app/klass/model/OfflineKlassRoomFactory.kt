package app.klass.model

/** The offline klass room from the ticket's fields in the order the offline klass room loader hands them. */
fun OfflineKlassRoom(klassId: Long, klassTicketKey: String, klassTitle: String) = OfflineKlassRoom(klassTicketKey, klassId, klassTitle)
