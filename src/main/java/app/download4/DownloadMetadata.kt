/*
 * Carries a ticket's status and its label, a downloadable flag, lesson configuration values and an
 * optional download expiry.
 */
package app.download4

import java.util.Date
import lesson2.LessonConfigurationKey
import app.galsano.TicketStatus

data class DownloadMetadata(
    val klassTicketKey: String,
    val klassTicketStatus: TicketStatus,
    val klassTicketStatusLabel: String,
    val isDownloadable: Boolean,
    val lessonConfiguration: Map<LessonConfigurationKey, Any?>,
    val downloadExpiredAt: Date?,
)
