package app.curriculum.viewmodel

/** The download check's answer under the curriculum's names (NETWORK, MOBILE_NETWORK, DOWNLOAD_LIMIT_EXCEEDED). */
typealias DownloadSessionWarning = app.download.usecase.DownloadWarning

/** The limit dialog as the curriculum shows it: one confirm button. */
internal fun CurriculumViewModel.showAlertDialog(
    title: String,
    desc: String,
    primaryButton: String,
    onClickPrimary: (() -> Unit)?,
    isTertiary: Boolean,
) = showAlertDialog(title = title, message = desc, positiveButtonText = primaryButton, positiveAction = onClickPrimary)
