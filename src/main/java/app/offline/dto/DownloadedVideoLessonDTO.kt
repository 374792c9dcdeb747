package app.offline.dto

import app.download4.DownloadedVideoLesson
import lesson2.DownloadState
import lesson2.LessonConfigKey
import lesson2.LessonContent
import java.util.Date

/**
 * downloadExpiredAt may be null, while playedAt is always present. Enum-like fields are held as
 * their names.
 */
data class DownloadedVideoLessonDTO(
    val key: String,
    val ticketKey: String,
    val lessonKey: String,
    val lessonTitle: String,
    val videoId: Long,
    val duration: Long,
    val originUrl: String,
    val localPath: String,
    val player: String,
    val thumbnailUrl: String,
    val bytes: Long,
    val downloadedPercentage: Float,
    val downloadState: String,
    val accountKey: String,
    val downloadExpiredAt: Date?,
    val playedAt: Date,
    val configurations: Map<LessonConfigKey, Any>,
) {

    /**
     * player and downloadState must exactly match a constant name, including case. Otherwise
     * valueOf throws IllegalArgumentException and no lesson is built. configurations is passed on
     * as the same map.
     */
    fun toMiteNia(): DownloadedVideoLesson {
        return DownloadedVideoLesson(
            accountKey = accountKey,
            ticketKey = ticketKey,
            lessonKey = lessonKey,
            lessonTitle = lessonTitle,
            playedAt = playedAt,
            videoId = videoId,
            duration = duration,
            originUrl = originUrl,
            localPath = localPath,
            thumbnailUrl = thumbnailUrl,
            bytes = bytes,
            downloadedPercentage = downloadedPercentage,
            player = LessonContent.VideoContent.PlayerKind.valueOf(player),
            downloadState = DownloadState.valueOf(downloadState),
            downloadExpiredAt = downloadExpiredAt,
            configurations = configurations,
        )
    }

}
