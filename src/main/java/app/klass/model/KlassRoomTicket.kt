package app.klass.model

import app.galsano.TicketStatus
import java.util.Date

/**
 * Equality compares all four fields; active and available are derived from status and are never
 * both true.
 */
data class KlassRoomTicket(val key: String, val status: TicketStatus, val statusLabel: String, val expiredAt: Date?) {
    val active = status == TicketStatus.ACTIVE
    val available = status == TicketStatus.AVAILABLE
}
