/*
 * Models a package ticket kept on the device, keyed by packageKey through LocalProductTicket.
 */
package welletra

data class LocalPackageTicket(
    val packageKey: String,
    val packageTitle: String,
    val packageThumbnail: String,
    val accountKey: String
) : LocalProductTicket(packageKey) {
    /**
     * Maps key, title and coverImage onto the package fields by name.
     */
    companion object {
        /** The package ticket as the klass-room opening stores it. */
        operator fun invoke(key: String, title: String, coverImage: String, accountKey: String) =
            LocalPackageTicket(packageKey = key, packageTitle = title, packageThumbnail = coverImage, accountKey = accountKey)
    }
}
