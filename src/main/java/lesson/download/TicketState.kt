/*
 * Ticket download events as AppException subtypes; only TicketStatusChanged keeps properties, and
 * downloadedLessonKey is stored by no subtype.
 */
package lesson.download

import app.error4.AppException

sealed class TicketState : AppException() {
    class LessonDownloaded(downloadedLessonKey: String) : TicketState()
    class TicketLessonDownloaded(
        ticketKey: String, downloadedLessonKey: String
    ) : TicketState()

    class TicketStatusChanged(
        val ticketKey: String, val ticketStatusLabel: String, downloadedLessonKey: String
    ) : TicketState()
}
