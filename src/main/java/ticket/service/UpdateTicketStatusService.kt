/*
 * When invoked, saves the given tickets through the lecture saver and rethrows any failure as
 * TicketStatusException(1), caused by the original.
 */
package ticket.service

import app.lecture.LectureSaver
import app.ticket5.Ticket
import common.exception.TicketStatusException

class UpdateTicketStatusService(private val ticketStatusRepository: LectureSaver) {
  suspend operator fun invoke(klassTickets: List<Ticket>) {
    try {
      ticketStatusRepository.saveLectures(klassTickets)
    } catch (e: Exception) {
      throw TicketStatusException(1).initCause(e)
    }
  }
}
