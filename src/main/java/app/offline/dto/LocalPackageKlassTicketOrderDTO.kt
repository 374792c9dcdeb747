/*
 * Ordered klass ticket keys for one package of one account.
 */
package app.offline.dto

data class LocalPackageKlassTicketOrderDTO(
    @JvmField val accountKey: String,
    @JvmField val packageKey: String,
    @JvmField val ticketKeys: List<String>,
)
