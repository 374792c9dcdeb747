/*
 * Fetches a lesson summary by ticket key from the remote source and rethrows any exception as
 * UnknownError, with the original kept as its cause.
 */
package app.lesson.download

import app.error7.UnknownError
import app.remote.RemoteCommentLookup
import lesson.data.RemoteSource
import lesson2.LessonSummary

class LessonSummaryService(private val lessonRepository: RemoteSource) : RemoteCommentLookup {

    override suspend fun lookupComment(ticketKey: String): LessonSummary =
        try {
            lessonRepository.fetch(ticketKey)
        } catch (e: Exception) {
            throw UnknownError().initCause(e)
        }
}
