package app.klass.model

/** The offline klass room from the ticket's fields in the order the offline klass room loader hands them. */
fun MelvoVo(klassId: Long, klassTicketKey: String, klassTitle: String) = MelvoVo(klassTicketKey, klassId, klassTitle)
