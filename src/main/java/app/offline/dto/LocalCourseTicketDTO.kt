/*
 * Locally stored course ticket for one account, with optional start and end dates and the keys of
 * its child klass tickets.
 */
package app.offline.dto

import java.util.Date

data class LocalCourseTicketDTO(
    @JvmField val courseTicketKey: String,
    @JvmField val title: String,
    @JvmField val courseThumbnail: String,
    @JvmField val start: Date?,
    @JvmField val end: Date?,
    @JvmField val status: String,
    @JvmField val childKlassTicketKeys: List<String>,
    @JvmField val accountKey: String,
)
