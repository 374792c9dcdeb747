/*
 * Models a course ticket kept on the device, keyed by its course ticket key through
 * LocalProductTicket and listing its child klass tickets by key.
 */
package welletra

import app.galsano.TicketStatus
import java.util.Date

data class LocalCourseTicket(
    val courseTicketKey: String,
    val courseTitle: String,
    val courseThumbnail: String,
    val childKlassTicketKeys: List<String>,
    val courseTicketStatus: TicketStatus,
    val start: Date?,
    val end: Date?,
    val accountKey: String
) : LocalProductTicket(courseTicketKey) {
    /**
     * Both overloads forward their arguments positionally to the constructor, so ideaTicketKeys or
     * klassTicketKeys becomes childKlassTicketKeys, startedAt or courseStart becomes start, and
     * userKey becomes accountKey; the first takes an ArrayList, the second any List.
     */
    companion object {
        /** The course ticket as the klass-room opening stores it. */
        operator fun invoke(
            key: String,
            title: String,
            coverImage: String,
            ideaTicketKeys: ArrayList<String>,
            status: TicketStatus,
            startedAt: Date?,
            endedAt: Date?,
            accountKey: String,
        ) = LocalCourseTicket(key, title, coverImage, ideaTicketKeys, status, startedAt, endedAt, accountKey)

        /** The course ticket as the course curriculum stores it. */
        operator fun invoke(
            key: String,
            title: String,
            coverImage: String,
            klassTicketKeys: List<String>,
            status: TicketStatus,
            courseStart: Date?,
            courseEnd: Date?,
            userKey: String,
        ) = LocalCourseTicket(key, title, coverImage, klassTicketKeys, status, courseStart, courseEnd, userKey)
    }
}
