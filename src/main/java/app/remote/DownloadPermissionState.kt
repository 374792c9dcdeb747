package app.remote

/** Whether a lesson's attachment may be downloaded now, or which warning comes first. */
enum class DownloadPermissionState {
    NO_WARNING,
    USING_MOBILE_DATA,
    NO_NETWORK_CONNECTION,
    HAS_NOT_PERMISSION,
}
