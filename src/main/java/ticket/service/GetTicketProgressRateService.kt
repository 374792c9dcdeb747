/*
 * Loads a ticket's progress rate from the detail source, passing studentId as page and
 * klassTicketKey as subjectId. Any failure is wrapped in TicketProgressRateLoadException, with the
 * original as its cause.
 */
package ticket.service

import app.klass.usecase.ChapterLoader
import app.lecture.LectureDetailSource
import app.ticket5.TicketProgressRate
import ticket.exception.TicketProgressRateLoadException

class GetTicketProgressRateService(
  private val ticketProgressRateRepository: LectureDetailSource
) : ChapterLoader {
  override suspend fun loadChapter(
    studentId: Int,
    klassTicketKey: String
  ): TicketProgressRate = try {
    ticketProgressRateRepository.fetchDetail(
      page = studentId,
      subjectId = klassTicketKey
    )
  } catch (e: Exception) {
    throw TicketProgressRateLoadException().initCause(e)
  }
}
