/*
 * Turns a downloaded video lesson into its storage DTO and inserts it through the session DAO,
 * tagged with the owning account key. Most fields copy across unchanged. ticketLessonId becomes
 * the row key, and player and download state are stored as their toString text.
 */
package app.data.download

import app.data.dao.SessionDao
import app.download4.DownloadedVideoLesson
import app.offline.dto.DownloadedVideoLessonDTO

internal suspend fun saveDownloadedLesson(
    localVideoLessonDao: SessionDao,
    downloadedVideoLesson: DownloadedVideoLesson,
    accountKey: String
) {
    // The DTO goes straight to insert with no checks or defaults here, so any null in the source
    // lesson reaches the DAO as it is.
    DownloadedVideoLessonDTO(
        key = downloadedVideoLesson.ticketLessonId,
        ticketKey = downloadedVideoLesson.ticketKey,
        lessonKey = downloadedVideoLesson.lessonKey,
        lessonTitle = downloadedVideoLesson.lessonTitle,
        videoId = downloadedVideoLesson.videoId,
        duration = downloadedVideoLesson.duration,
        originUrl = downloadedVideoLesson.originUrl,
        localPath = downloadedVideoLesson.localPath,
        player = downloadedVideoLesson.player.toString(),
        thumbnailUrl = downloadedVideoLesson.thumbnailUrl,
        bytes = downloadedVideoLesson.bytes,
        downloadedPercentage = downloadedVideoLesson.downloadedPercentage,
        downloadState = downloadedVideoLesson.downloadState.toString(),
        accountKey = accountKey,
        downloadExpiredAt = downloadedVideoLesson.downloadExpiredAt,
        playedAt = downloadedVideoLesson.playedAt,
        configurations = downloadedVideoLesson.configurations
    ).let { localVideoLessonDao.insert(it) }
}
