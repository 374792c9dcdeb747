/*
 * Immutable snapshot of one downloaded video lesson: its source (originUrl), local storage
 * (localPath), download progress (bytes, downloadedPercentage, downloadState), owning account and
 * lesson configuration values.
 */
package app.offline.dto

import lesson2.LessonConfigurationKey as LessonConfigKey
import java.util.Date

/**
 * downloadExpiredAt may be null, but playedAt is required, and configuration values may themselves
 * be null.
 */
data class DownloadedVideoLessonDTO(
    @JvmField val key: String,
    @JvmField val ticketKey: String,
    @JvmField val lessonKey: String,
    @JvmField val lessonTitle: String,
    @JvmField val videoId: Long,
    @JvmField val duration: Long,
    @JvmField val originUrl: String,
    @JvmField val localPath: String,
    @JvmField val player: String,
    @JvmField val thumbnailUrl: String,
    @JvmField val bytes: Long,
    @JvmField val downloadedPercentage: Float,
    @JvmField val downloadState: String,
    @JvmField val accountKey: String,
    @JvmField val downloadExpiredAt: Date?,
    @JvmField val playedAt: Date,
    @JvmField val configurations: Map<LessonConfigKey, Any?>,
) {

}
