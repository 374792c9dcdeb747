package app.download.viewmodel

/**
 * Entry point of the activity component that hands out the downloaded video lesson view model
 * factory.
 */
interface ViewModelHolder {
    val state: DownloadedVideoLessonViewModel.DownloadedVideoLessonFactory
}
