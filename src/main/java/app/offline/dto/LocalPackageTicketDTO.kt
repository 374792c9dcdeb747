package app.offline.dto

/**
 * Every field is a non-null String, unlike packageKey in LocalKlassTicketDTO.
 */
data class LocalPackageTicketDTO(
    val packageKey: String,
    val title: String,
    val packageThumbnail: String,
    val accountKey: String,
)
