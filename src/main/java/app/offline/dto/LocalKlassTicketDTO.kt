package app.offline.dto

import ticket.TicketStatus
import welletra.LocalKlassTicket

data class LocalKlassTicketDTO(
    val klassId: Long,
    val klassTitle: String,
    val klassThumbnail: String,
    val klassTicketKey: String,
    val klassTicketState: String,
    val klassTicketStateLabel: String,
    val packageKey: String?,
    val galsaNoKey: String?,
    val accountKey: String,
    val isPass: Boolean,
) {
    /**
     * klassTicketState must exactly match a TicketStatus constant name, or valueOf throws
     * IllegalArgumentException. galsaNoKey becomes courseKey. Both packageKey and courseKey
     * may be null.
     */
    fun toKlassTicket(): LocalKlassTicket {
        return LocalKlassTicket(
            klassTicketKey = klassTicketKey,
            klassId = klassId,
            klassTitle = klassTitle,
            klassThumbnail = klassThumbnail,
            status = TicketStatus.valueOf(klassTicketState),
            statusLabel = klassTicketStateLabel,
            packageKey = packageKey,
            courseKey = galsaNoKey,
            accountKey = accountKey,
            isPass = isPass,
        )
    }
}
