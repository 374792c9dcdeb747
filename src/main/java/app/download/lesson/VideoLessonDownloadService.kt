/*
 * Chooses the warning to show before a lesson download and starts that download. resolveSession
 * checks storage, device state, a class setting and the stored download count in a fixed order and
 * returns the warning of the first check that matches. updateStatus saves the lesson twice, first
 * without and then with a fetched token, then starts consumption tracking and the download, and
 * logs a screen view whether or not this succeeds.
 */
package app.download.lesson

import app.download.DownloadStarter
import app.consumption2.DownloadConsumeLogic
import app.sync.SyncStateStore
import analytics.AnalyticsLogger
import catalog.CatalogRepository
import app.token.PlayTokenSource
import lesson.download2.SaveDownloadLessonLogic
import app.download.usecase.DownloadWarning
import app.download.usecase.DownloadSessionResolver
import app.klass.model.OnlineKlassRoom
import app.klass.model.DownloadSettingKey
import app.download4.DownloadedVideoLesson
import common.KlassBase
import lesson2.Lesson
import storage.DownloadStorageInfo
import app.storage.ext.checkStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoLessonDownloadService(
  private val downloadConsumeLogic: DownloadConsumeLogic,
  private val deviceRepository: SyncStateStore,
  private val contextProvider: DownloadStarter,
  private val eventPort: AnalyticsLogger,
  private val downloadedLessonRepository: CatalogRepository,
  private val downloadRepository: PlayTokenSource,
  private val lessonDownloader: SaveDownloadLessonLogic
): DownloadSessionResolver {

  override suspend fun resolveSession(klass: OnlineKlassRoom): DownloadWarning {
    val downloadStorageInfo = DownloadStorageInfo.createRequest(contextProvider.context)

    // Branch order decides the result: when checkStorage and isEnabled are both true, the
    // mobile-data-and-Wi-Fi warning is returned even if later checks would also match.
    return if (downloadStorageInfo.checkStorage()
      && deviceRepository.isEnabled()
    ) {
      DownloadWarning.USING_MOBILE_DATA_AND_ONLY_USING_WIFI
    } else if (deviceRepository.isEnabled()
      && klass.settings[DownloadSettingKey.EnableVideoDownloadableOnlyWifi] as Boolean
    ) {
      DownloadWarning.USING_MOBILE_DATA
    } else if (!deviceRepository.isSynced()) {
      DownloadWarning.NO_NETWORK_CONNECTION
    } else if (!isAvailableDownload()) {
      DownloadWarning.OVER_DOWNLOADS
    } else {
      DownloadWarning.NO_WARNING
    }
  }

  override suspend fun updateStatus(room: OnlineKlassRoom, lesson: Lesson): Unit = withContext(Dispatchers.IO) {
    var downloadLesson: DownloadedVideoLesson? = null

    try {
      // Create downloading status
      lessonDownloader.save(room, null, lesson)
      val downloadMetadata = downloadRepository.fetchAccessToken(room.klassTicketKey)

      // downloadLesson is only set here, so a failure before this call leaves it null.
      downloadLesson = lessonDownloader.save(room, downloadMetadata, lesson)
      downloadConsumeLogic.start(downloadLesson.ticketLessonId)

      contextProvider.startDownload(downloadLesson)
    } catch (e: Exception) {
      e.printStackTrace()
      // With no saved lesson yet, failure is reported under an empty id.
      downloadConsumeLogic.failure(downloadLesson?.ticketLessonId ?: "", "Unable to start download : ${e.message}")
      // The original exception is kept as the cause of the thrown one.
      throw KlassBase(0).initCause(e)
    } finally {
      eventPort.logScreenView(
        room.klassId.toString(), room.klassTitle, lesson.key, lesson.title,
        lesson.type
      )
    }
  }

  // At most 20 lessons can be kept downloaded
  private suspend fun isAvailableDownload(): Boolean
    = downloadedLessonRepository.count() < 20
}
