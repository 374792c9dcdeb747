package app.config

/** Type of a push message; the user may block the admin types in the settings. */
enum class DownloadItem {
    ADMIN_QNA,
    ADMIN_TRANSACTION,
    ADMIN_SHIPPING,
    ADMIN_REVIEW,
    UNDEFINED,
}
