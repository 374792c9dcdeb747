/*
 * Builds a download record for a video lesson and stores it in the catalog repository. save
 * rejects non-video content, fetches metadata by the lesson's video id, takes the first bitrate
 * URL and adds the class room's ticket key as a query parameter. Absent download metadata falls
 * back to an expiry of the current instant and an empty configuration map.
 */
package lesson.download2

import account.data.AccountRepository
import app.download4.DownloadMetadata
import app.download4.DownloadedVideoLesson
import app.error2.DefaultError
import app.klass.model.OnlineKlassRoom
import catalog.CatalogRepository
import lesson2.DownloadState
import lesson2.Lesson
import lesson2.LessonContent
import lookup.Lookup
import java.net.URI
import java.time.Instant
import java.util.Date

class SaveDownloadLessonLogic(
  private val accountRepository: AccountRepository,
  private val videoMetaDataRepository: Lookup,
  private val downloadedLessonRepository: CatalogRepository,
) {

  suspend fun save(
    klassRoomInfo: OnlineKlassRoom,
    input: DownloadMetadata?,
    lesson: Lesson
  ): DownloadedVideoLesson {
    val content = lesson.content as? LessonContent.VideoContent
      ?: throw IllegalArgumentException("Lesson content is not video content")
    val videoMetadata = videoMetaDataRepository.find(content.videoId)
    // With no current account, throws DefaultError before any record is built.
    val account = accountRepository.getCurrentAccount() ?: throw DefaultError()
    // Throws if bitrates is null or empty, because orEmpty turns null into an empty list and
    // first() then throws NoSuchElementException.
    val bitrates = videoMetadata.bitrates.orEmpty().first().url

    val playerUrl = StringBuilder(bitrates)
    // Picks the separator by whether the URL already has a query: a URL with none gets
    // ?ticketKey=..., while one ending in ?a=1 gets &ticketKey=...
    if(URI.create(playerUrl.toString()).query == null) playerUrl.append("?ticketKey=${klassRoomInfo.klassTicketKey}")
    else playerUrl.append("&ticketKey=${klassRoomInfo.klassTicketKey}")
    val downloadExpiredAt = input?.downloadExpiredAt ?: Date.from(Instant.now())
    val downloadedDate = Date.from(Instant.now())
    val lessonConfiguration = input?.lessonConfiguration ?: emptyMap()
    val downloadedLesson = DownloadedVideoLesson(
      accountKey = account.key,
      ticketKey = klassRoomInfo.klassTicketKey,
      lessonKey = lesson.key,
      lessonTitle = lesson.title,
      playedAt = downloadedDate,
      videoId = content.videoId,
      duration = content.playTime,
      originUrl = playerUrl.toString(),
      thumbnailUrl = "",
      localPath = content.cdn,
      bytes = 0L,
      downloadedPercentage = 0f,
      player = content.playerType,
      downloadState = DownloadState.Queued,
      downloadExpiredAt = downloadExpiredAt,
      configurations = lessonConfiguration,
    )
    // Persisted as Queued under the current account before being returned.
    downloadedLessonRepository.saveProgress(downloadedLesson.accountKey, downloadedLesson)
    return downloadedLesson
  }
}
