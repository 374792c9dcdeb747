/*
 * Returns the tickets from the remote store's writeCache call and rethrows any failure as
 * TicketLoadException, with the original as its cause.
 */
package ticket.service

import app.klass.usecase.ChapterListSource
import app.lecture.LectureStore
import app.ticket5.Ticket
import ticket.exception.TicketLoadException

class GetRecentKlassService(
  private val remoteKlassRepository: LectureStore
) : ChapterListSource {
  override suspend fun getChapters(): List<Ticket> = try {
    remoteKlassRepository.writeCache()
  } catch (e: Exception) {
    throw TicketLoadException().initCause(e)
  }
}
