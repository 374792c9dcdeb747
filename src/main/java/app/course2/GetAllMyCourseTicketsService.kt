/*
 * Loads the ticket summaries through the suspending callback and rethrows any exception raised
 * while loading as a ParseError that wraps the original cause.
 */
package app.course2

import app.callback2.SuspendingCallback
import app.galsano.CourseTicketSummary
import app.remote.api.VideoListSource
import error.ParseError

class GetAllMyCourseTicketsService(
    private val courseTicketRepository: SuspendingCallback
) : VideoListSource {
    override suspend fun loadItems(): List<CourseTicketSummary> {
        return try {
            courseTicketRepository.handle()
        } catch (e: Exception) {
            throw ParseError(e)
        }
    }
}
