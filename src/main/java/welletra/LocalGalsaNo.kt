package welletra

import app.galsano.TicketStatus
import java.util.Date

/**
 * galsaNoKey is passed up as key, and start and end may be null.
 */
data class LocalGalsaNo(
    val galsaNoKey: String,
    val courseTitle: String,
    val courseThumbnail: String,
    val childKlassTicketKeys: List<String>,
    val galsaNoStatus: TicketStatus,
    val start: Date?,
    val end: Date?,
    val accountKey: String
) : LocalProductTicket(galsaNoKey) {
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
        ) = LocalGalsaNo(key, title, coverImage, ideaTicketKeys, status, startedAt, endedAt, accountKey)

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
        ) = LocalGalsaNo(key, title, coverImage, klassTicketKeys, status, courseStart, courseEnd, userKey)
    }
}
