/*
 * Immutable data holder whose toString prints its key, title, cover image and tickets under the
 * label Package rather than PackageInfo2.
 */
package app.bundle

import app.ticket5.KlassTicket

data class PackageInfo2(
    val key: String,
    val title: String,
    val coverImage: String,
    val klassTickets: List<KlassTicket>
) {
    override fun toString(): String =
        "Package(key=$key, title=$title, coverImage=$coverImage, klassTickets=$klassTickets)"
}
