package galvavik.video.viewmodel

import app.boarddata.BoardItemDataSource
import app.klass.model.PlaybackConfig
import app.media2.Media
import app.media2.PlayerType
import app.model.video.Resolution
import app.model.video.VideoBitrates
import app.remote3.TextProvider
import app.sync.SyncStateStore
import lesson2.Lesson

// The view model's names for the members of its ports and models.

internal suspend fun BoardItemDataSource.load(videoId: Long): VideoBitrates = fetchBoardItem(videoId)

internal suspend fun TextProvider.getToken(): String = loadText()

/** True while the active network is a cellular one. */
internal fun SyncStateStore.isCellularConnected(): Boolean = isEnabled()

internal fun PlaybackConfig.getDefaultSpeed(): Float = defaultSpeed

/** True when the lesson's download has completed, so playing it uses no mobile data. */
internal fun Lesson.isCompleted(): Boolean = isCompleted

internal fun Resolution(name: String, url: String, id: Int, width: Int, height: Int) =
    Resolution(label = name, url = url, order = id, width = width, height = height)

internal fun Media2(
    key: Long,
    title: String,
    author: String,
    artwork: String,
    duration: Long,
    autoPlay: Boolean,
    playerType: PlayerType,
    cdnPath: String,
    localPath: String?,
    playbackPosition: Long,
    playbackSpeed: Float,
    speedEnabled: Boolean,
    resolutions: List<Resolution>,
) = Media(key, title, author, artwork, duration, autoPlay, playerType, cdnPath, playbackPosition, playbackSpeed, speedEnabled, localPath, resolutions)
