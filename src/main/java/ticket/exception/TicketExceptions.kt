package ticket.exception

import app.stub.DefaultStub

/** A ticket list that could not be loaded; the ticket view models handle it as DefaultStub. */
typealias TicketLoadException = DefaultStub

/** A klass ticket's progress rate that could not be loaded. */
typealias TicketProgressRateLoadException = app.error7.UnknownError
