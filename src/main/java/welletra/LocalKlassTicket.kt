/*
 * Models a klass ticket kept on the device, keyed by its klass ticket key through
 * LocalProductTicket, with optional links to a parent course ticket and a package.
 */
package welletra

import app.galsano.TicketStatus as KlassTicketStatus

data class LocalKlassTicket(
    val klassTicketKey: String,
    val klassId: Long,
    val klassTitle: String,
    val klassThumbnail: String,
    val status: KlassTicketStatus,
    val statusLabel: String,
    val courseTicketKey: String?,
    val packageKey: String?,
    val accountKey: String,
    val isPass: Boolean
) : LocalProductTicket(klassTicketKey) {
    /**
     * Forwards every argument positionally, so key becomes klassTicketKey and coverImage becomes
     * klassThumbnail; a null courseTicketKey or packageKey passes through unchanged.
     */
    companion object {
        /** The klass ticket as the klass-room opening stores it. */
        operator fun invoke(
            key: String,
            klassId: Long,
            title: String,
            coverImage: String,
            status: KlassTicketStatus,
            statusLabel: String,
            courseTicketKey: String?,
            packageKey: String?,
            accountKey: String,
            isPass: Boolean,
        ) = LocalKlassTicket(key, klassId, title, coverImage, status, statusLabel, courseTicketKey, packageKey, accountKey, isPass)
    }
}
