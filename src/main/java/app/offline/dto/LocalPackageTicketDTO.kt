/*
 * Locally stored package ticket with its title and thumbnail, owned by one account.
 */
package app.offline.dto

data class LocalPackageTicketDTO(
    @JvmField val packageKey: String,
    @JvmField val title: String,
    @JvmField val packageThumbnail: String,
    @JvmField val accountKey: String,
)
