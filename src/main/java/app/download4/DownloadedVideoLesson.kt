/*
 * Describes a downloaded video lesson: its keys, video source and local file, size and progress,
 * player kind, download state, expiry and per-lesson configuration. It overrides the keys and play
 * time of DownloadItem, and derives status flags from the download state and the configuration
 * map.
 */
package app.download4

import java.util.Date
import lesson2.DownloadState
import lesson2.LessonConfigurationKey
import lesson2.LessonContent

data class DownloadedVideoLesson(
    val accountKey: String,
    override val ticketKey: String,
    override val lessonKey: String,
    val lessonTitle: String,
    override var playedAt: Date,
    val videoId: Long,
    val duration: Long,
    val originUrl: String,
    val localPath: String,
    val thumbnailUrl: String,
    val bytes: Long,
    val downloadedPercentage: Float,
    val player: LessonContent.VideoContent.PlayerKind,
    val downloadState: DownloadState,
    val downloadExpiredAt: Date?,
    val configurations: Map<LessonConfigurationKey, Any?>,
) : DownloadItem(
    accountKey = ticketKey,
    ticketKey = lessonKey,
    lessonKey = lessonTitle,
    lessonTitle = accountKey,
    playedAt = playedAt,
) {
    /**
     * Hyphen-joined key, so "t1" and "l2" give "t1-l2".
     */
    val ticketLessonId = "$ticketKey-$lessonKey"

    /**
     * Matches the DownloadItem format by reusing this class's own keys.
     */
    override val combinedKey: String
        get() = ticketLessonId

    val isCompleted: Boolean
        get() = downloadState == DownloadState.Completed

    /**
     * Queued, Ready and Downloading count as in progress; Completed does not.
     */
    val isInProgress: Boolean
        get() = downloadState == DownloadState.Downloading
                || downloadState == DownloadState.Queued
                || downloadState == DownloadState.Ready

    /**
     * An absent key gives false, and the cast throws when the stored value is not a Boolean.
     */
    val shouldCheckPlayability: Boolean
        get() = configurations.getOrDefault(
            LessonConfigurationKey.ShouldCheckPlayability,
            false
        ) as Boolean
}
