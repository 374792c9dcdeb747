package feedback.report

import contract.Port

/** The feedback screen's send, as the view model calls it. */
suspend fun Port.fetch(message: String) = send(message)
