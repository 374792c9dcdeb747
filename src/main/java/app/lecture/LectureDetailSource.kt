/*
 * Declares a suspending fetch of a TicketProgressRate for a page and subject id.
 */
package app.lecture

import app.ticket5.TicketProgressRate

interface LectureDetailSource {
    suspend fun fetchDetail(
        page: Int,
        subjectId: String
    ): TicketProgressRate
}
