package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

/**
 * Suspending wrapper that returns whatever DownloadedViewModel.openFirstDownloadedPreview returns
 * for the given view model.
 */
internal suspend fun openFirstPreview(viewModel: DownloadedViewModel) =
    DownloadedViewModel.openFirstDownloadedPreview(viewModel)
