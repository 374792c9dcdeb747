/*
 * Port that loads package info for a package key and user id.
 */
package app.ticket.port

import app.bundle.PackageInfo2

interface TicketDataPort {
    suspend fun fetch(packageKey: String, userId: String): PackageInfo2
}
