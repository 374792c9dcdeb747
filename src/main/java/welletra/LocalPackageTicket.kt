package welletra

/**
 * packageKey is passed up as key and serves as the bundle's productKey.
 */
data class LocalPackageTicket(
    val packageKey: String,
    val packageTitle: String,
    val packageThumbnail: String,
    val accountKey: String
) : LocalProductTicket(packageKey)
