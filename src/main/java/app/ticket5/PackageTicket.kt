/*
 * Ticket for a package: it passes every shared field up to Ticket and adds only a transaction key
 * and a package key, so it takes part in the same status and remaining-label logic.
 */
package app.ticket5

import java.util.Date
import liststatus.ListStatus
import app.galsano.TicketStatus

data class PackageTicket(
    override val title: String,
    override val imageUrl: String,
    override val status: TicketStatus,
    override val statusLabel: String,
    override val modifiedAt: Date,
    override val expiredAt: Date?,
    override val lastUseAt: Date?,
    override val listStatus: ListStatus,
    val transactionKey: String,
    val packageKey: String,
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
