/*
 * Adapts the Dagger assisted factory to ViewModelProvider.Factory, holding the lesson and
 * classroom so the framework can build the view-model with them.
 */
package app.download.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download4.DownloadedVideoLesson
import app.klass.model.OfflineKlassRoom

class DownloadedVideoLessonViewModelFactory(
    private val assistedFactory: DownloadedVideoLessonViewModel.DownloadedVideoLessonFactory,
    private val downloadedVideoLesson: DownloadedVideoLesson,
    private val offlineKlassRoom: OfflineKlassRoom,
) : ViewModelProvider.Factory {
    /**
     * Whatever modelClass is requested, a DownloadedVideoLessonViewModel is built and cast to VM.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        @Suppress("UNCHECKED_CAST")
        return assistedFactory.create(downloadedVideoLesson, offlineKlassRoom) as VM
    }
}
