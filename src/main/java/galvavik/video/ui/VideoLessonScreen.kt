/*
 * Shows the lesson video player on a black background, driven by the playing state and by the
 * shared klass room state read from a composition local. Fullscreen and tab selection choose the
 * playback type. Unread QnA and Notice chapters choose which sheet items appear. Sheet clicks
 * write back into the room state by changing the selected tab or toggling fullscreen. Playback
 * callbacks go straight to the playing state, while resolution changes are also logged for
 * analytics.
 */
package galvavik.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.klass.model.KlassTabType as BoardType
import app.galvavik.sheet.SheetItem
import app.galvavik.state.LocalKlassRoomState
import app.prilavel.RoomPage
import app.playback.PlaybackType
import app.player3.PlayerState
import analytics2.PlayerScreen

@Composable
fun VideoLessonScreen(modifier: Modifier = Modifier, uiState: PlayerState.Play) {
    val context = LocalContext.current
    val klassRoomState = LocalKlassRoomState.current
    // Without room info the function returns before composing anything, so not even the black box
    // is drawn.
    val klassRoomInfo = klassRoomState.klassRoomInfo.value ?: return
    // May be null, and the resolution event then logs empty strings for the lesson key and title.
    val selectedKlassRoomItem = klassRoomState.selectedKlassRoomItem.value
    val isFullscreen = klassRoomState.isFullscreen.value
    val hasSelectedTab = klassRoomState.hasSelectedTab
    val media = uiState.media
    val enableBackgroundPlay = uiState.isEnableBackgroundPlay
    val enablePipPlay = uiState.isEnablePictureInPicture

    Box(modifier = modifier.background(Color.Black)) {
        // Not fullscreen always gives TypeA whatever the tab; fullscreen gives TypeB with no
        // selected tab and TypeC with one.
        val playbackType = when {
            isFullscreen && !hasSelectedTab -> PlaybackType.TypeB
            isFullscreen && hasSelectedTab -> PlaybackType.TypeC
            else -> PlaybackType.TypeA
        }

        // Rebuilt on each recomposition, with QUESTION before NOTICE; each appears only while its
        // chapter is absent from readChapters, so when both are read the list is empty.
        val sheetItems: MutableList<SheetItem> = mutableListOf<SheetItem>().apply {
            if (!klassRoomInfo.readChapters.contains(BoardType.QnA)) {
                add(SheetItem.QUESTION)
            }
            if (!klassRoomInfo.readChapters.contains(BoardType.Notice)) {
                add(SheetItem.NOTICE)
            }
        }

        // Resolution ids map to one label used for both analytics and the playing state: 0 becomes
        // "auto" and any other id gets a "p" suffix, so 720 becomes "720p".
        PlayerScreen(
            media = media,
            isFullScreen = isFullscreen,
            enablePictureInPicture = enablePipPlay,
            enableBackgroundPlay = enableBackgroundPlay,
            signedCookieResolver = uiState.signedCookieResolver,
            onPlayBackStateChanged = uiState.onPlayBackStateChanged,
            onSeekTo = uiState.onSeekTo,
            onSpeedChanged = uiState.onSpeedChanged,
            onPlayBackError = uiState.onPlayBackError,
            onPositionChanged = uiState.onPositionChanged,
            playBackType = playbackType,
            sheetItems = sheetItems,
            onSheetItemClick = {
                // Dispatches on the ordinal of the clicked SheetItem entry
                when (it.ordinal) {
                    4 -> {
                        klassRoomState.selectedTab.value = RoomPage.Curriculum
                    }

                    5 -> {
                        // The event is logged from the current value before the flip, so it names
                        // the state being entered: not fullscreen logs an enter.
                        if (!klassRoomState.isFullscreen.value) {
                            AnalyticsTracker.analytics.logEvent("fullscreen_enter", null)
                        } else {
                            AnalyticsTracker.analytics.logEvent("fullscreen_exit", null)
                        }
                        klassRoomState.isFullscreen.value = !klassRoomState.isFullscreen.value
                    }

                    9 -> {
                        klassRoomState.selectedTab.value = RoomPage.QnA
                    }

                    // Ordinals not listed here are ignored, leaving the room state unchanged.
                    10 -> {
                        klassRoomState.selectedTab.value = RoomPage.Notice
                    }
                }
            },
            onResolutionChanged = { id ->
                AnalyticsTracker.analytics.logEvent(
                    "video_resolution_change",
                    bundleOf(
                        "klass_id" to klassRoomInfo.klassId,
                        "klass_title" to klassRoomInfo.klassTitle,
                        "lesson_key" to (selectedKlassRoomItem?.key ?: ""),
                        "lesson_title" to (selectedKlassRoomItem?.title ?: ""),
                        "resolution_label" to if (id == 0) {
                            "auto"
                        } else {
                            "${id}p"
                        }
                    )
                )
                uiState.onResolutionChanged(if (id == 0) "auto" else "${id}p")
            }
        )
    }
}

/** The room's name for the playing-state screen. */
@Composable
internal fun VideoLessonPlayer(modifier: Modifier, uiState: PlayerState.Play) = VideoLessonScreen(modifier, uiState)
