/*
 * Ticket for a single klass: it adds the klass id, ticket key, package and course membership
 * flags, a pass flag, and progress as both an Int rate and a string decimal rate to the shared
 * Ticket fields.
 */
package app.ticket5

import java.util.Date
import liststatus.ListStatus
import app.galsano.TicketStatus

data class KlassTicket(
    override val title: String,
    override val imageUrl: String,
    override val status: TicketStatus,
    override val statusLabel: String,
    override val modifiedAt: Date,
    override val expiredAt: Date?,
    override val lastUseAt: Date?,
    override val listStatus: ListStatus,
    val isInPackage: Boolean,
    val isInCourse: Boolean,
    val klassId: Long,
    val ticketKey: String,
    val progressRate: Int,
    val isPass: Boolean,
    val progressDecimalRate: String,
) : Ticket(
    title,
    imageUrl,
    status,
    statusLabel,
    modifiedAt,
    expiredAt,
    lastUseAt,
    listStatus,
)
