package app.offline.dto

/**
 * ticketKeys is an ordered List, so its sequence carries the order.
 */
data class LocalPackageKlassTicketOrderDTO(
    val accountKey: String,
    val packageKey: String,
    val ticketKeys: List<String>,
)
