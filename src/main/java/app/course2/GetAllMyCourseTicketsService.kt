package app.course2

import app.callback2.SuspendingCallback
import app.galsano.GalsaNoSummary
import app.remote.api.VideoListSource
import error.ParseError

class GetAllMyCourseTicketsService(
    private val galsaNoRepository: SuspendingCallback
) : VideoListSource {
    override suspend fun loadItems(): List<GalsaNoSummary> {
        // Any exception from the repository, whatever its type, is rethrown as a ParseError that
        // wraps it.
        return try {
            galsaNoRepository.handle()
        } catch (e: Exception) {
            throw ParseError(e)
        }
    }
}
