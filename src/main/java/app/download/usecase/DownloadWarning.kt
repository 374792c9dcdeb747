package app.download.usecase

/** What the download check found before a lesson download starts; only ALL_DOWNLOADED lets it start. */
enum class DownloadWarning(val isAllowed: Boolean) {
    NEED_INTERNET_CONNECTION(false),
    REQUIRE_WIFI(false),
    MUCH_DOWNLOADED_ERROR(false),
    ALL_DOWNLOADED(true);

    val needsRefresh: Boolean
        get() = isAllowed

    companion object {
        /** On mobile data while the user's setting allows downloads over Wi-Fi only. */
        val USING_MOBILE_DATA_AND_ONLY_USING_WIFI = REQUIRE_WIFI

        /** On mobile data while the klass allows downloads over Wi-Fi only. */
        val USING_MOBILE_DATA = REQUIRE_WIFI
        val NO_NETWORK_CONNECTION = NEED_INTERNET_CONNECTION
        val OVER_DOWNLOADS = MUCH_DOWNLOADED_ERROR
        val NO_WARNING = ALL_DOWNLOADED

        // The curriculum's names for the same answers
        val NETWORK = NEED_INTERNET_CONNECTION
        val MOBILE_NETWORK = REQUIRE_WIFI
        val DOWNLOAD_LIMIT_EXCEEDED = MUCH_DOWNLOADED_ERROR
    }
}
