package app.curriculum.viewmodel

/**
 * What stands in the way of downloading a lesson from the curriculum; needsRefresh means the download goes ahead.
 */
enum class DownloadSessionWarning(val needsRefresh: Boolean) {
    NONE(true),
    /** On mobile data with the cellular alert on: the download goes ahead. */
    MOBILE_DATA(true),
    /** No network. */
    NETWORK(false),
    /** On mobile data while downloads are set to Wi-Fi only. */
    MOBILE_NETWORK(false),
    /** The device holds the most downloads allowed (20). */
    DOWNLOAD_LIMIT_EXCEEDED(false),
}

/** A warning the resolver gives: only one that lets the download go ahead does. */
internal val Enum<*>.needsRefresh: Boolean get() = (this as? DownloadSessionWarning)?.needsRefresh == true

/** The limit dialog as the curriculum shows it: one confirm button. */
internal fun CurriculumViewModel.showAlertDialog(
    title: String,
    desc: String,
    primaryButton: String,
    onClickPrimary: (() -> Unit)?,
    isTertiary: Boolean,
) = showAlertDialog(title = title, message = desc, positiveButtonText = primaryButton, positiveAction = onClickPrimary)
