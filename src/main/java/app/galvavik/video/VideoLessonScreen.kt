/*
 * Plays the currently selected classroom lesson as video and keeps a shared classroom state holder
 * in sync with the player. A view model is built through a Hilt entry point factory from the
 * classroom info, and its flows are collected here and written back into the state holder as
 * consumption, scroll offset and errors. When a video ends, the next lesson in the same chapter is
 * selected. Player events from the state holder become seeks while playing and broadcasts
 * otherwise. The UI switches on the player state and overlays network warning banners.
 */
package app.galvavik.video

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.context.findActivity
import app.context.sendPlayTrackBroadcast
import app.galvavik.state.LocalKlassRoomStateHolder
import app.galvavik.state.OnChapterMapChanged
import app.galvavik.video.model.NetworkWarningBannerState
import app.player3.PlayerState as VideoLessonUiState
import galvavik.video.viewmodel.VideoLessonViewModel
import app.galvavik.video.viewmodel.VideoLessonViewModelFactoryProvider
import app.ui.component.WarningBanner
import app.ui.lifecycle.ObserveLifecycle
import app.ui.theme.warningBannerColors
import app.ui.util.LifecycleEffect
import app.ui.util.rememberNetworkAvailable as ObserveNetworkState
import app.ui.util.screenName
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.collectLatest
import galvavik.video.ui.VideoLessonEndedScreen
import galvavik.video.ui.VideoLessonErrorScreen
import galvavik.video.ui.VideoLessonLoadingScreen
import galvavik.video.ui.VideoLessonPlayer

@Composable
internal fun VideoLessonScreen(modifier: Modifier) {
    val ctx = LocalContext.current
    val stateHolder = LocalKlassRoomStateHolder.current
    // Nothing is composed until the classroom info exists, because the view model factory below
    // needs it.
    val klassR = stateHolder.klassRoomInfo.value ?: return
    val lesson = stateHolder.selectedKlassRoomItem.value
    val isNetworkAvailable = ObserveNetworkState()
    val assistedFactory = EntryPointAccessors.fromActivity(
        LocalContext.current.findActivity(),
        VideoLessonViewModelFactoryProvider::class.java,
    ).videoLessonViewModelFactory()
    // viewModel() keeps one instance per ViewModelStoreOwner, so the factory and klassR only
    // matter on first creation.
    val viewModel: VideoLessonViewModel =
        viewModel(factory = VideoLessonViewModel.provideFactory(assistedFactory, klassR))
    ObserveLifecycle(viewModel)
    val playerState = viewModel.uiState.collectAsState().value
    val resolution by viewModel.resolutionFlow.collectAsState()
    val consumption = viewModel.signedCookieFlow.collectAsState().value
    val position = viewModel.playbackPositionFlow.collectAsState().value
    // Keyed on the network flag, so the effect re-runs on each change and leaves full screen
    // whenever the connection drops.
    LaunchedEffect(isNetworkAvailable) {
        if (!isNetworkAvailable) {
            stateHolder.exitFullScreen()
        }
    }
    // When the video ends, move on to the next lesson of the same chapter
    LaunchedEffect(Unit) {
        viewModel.videoEndedEvent.collect {
            val current = stateHolder.selectedKlassRoomItem.value
            if (current != null) {
                // replayCache reads the latest chapter map without suspending; if nothing has been
                // emitted yet, the ended event is ignored.
                val chapterMap = stateHolder.chapterMapFlow.replayCache.lastOrNull()
                if (chapterMap != null) {
                    val entry = chapterMap.entries.firstOrNull { chapter ->
                        chapter.value.any { it.id == current.id }
                    }
                    // With the current lesson at index 2 of a four-lesson chapter, index 3 is
                    // selected; at the last index getOrNull returns null, so playback never rolls
                    // into another chapter.
                    val index = entry?.value?.indexOfFirst { it.id == current.id } ?: -1
                    entry?.value?.getOrNull(index + 1)?.let { stateHolder.selectKlassRoomItem(it) }
                }
            }
        }
    }
    LaunchedEffect(Unit) {
        // Each error from the view model is handed to the state holder.
        viewModel.errors.collectLatest {
            stateHolder.onPlayerError(it)
        }
    }
    // Re-runs whenever the selection changes, including to null, so the view model always follows
    // the selected lesson.
    LaunchedEffect(lesson) {
        viewModel.onLessonChanged(lesson)
    }
    // Mirrors the view model's consumption value into the state holder.
    LaunchedEffect(consumption) {
        stateHolder.lessonConsumption.value = consumption
    }
    // Mirrors the playback position into the state holder's scroll offset.
    LaunchedEffect(position) {
        stateHolder.scrollOffset.value = position
    }
    OnChapterMapChanged {
        viewModel.chapterLessons = it
    }
    LifecycleEffect {
        viewModel.saveProgress()
    }
    // Each branch is its own call site, so moving into or out of Play cancels one collector and
    // starts the other.
    if (playerState is VideoLessonUiState.Play) {
        LaunchedEffect(Unit) {
            stateHolder.playerEvents.collectLatest { event ->
                if (event.params["key"] as? String == "SEEK_TO") {
                    val seekPosition = event.params["position"] as Int
                    // A position of 5 becomes (5 - 1) * 1000 = 4000 ms.
                    viewModel.seekTo((seekPosition - 1) * 1000L)
                }
            }
        }
    } else {
        LaunchedEffect(Unit) {
            stateHolder.playerEvents.collectLatest { event ->
                ctx.sendPlayTrackBroadcast(event.params)
            }
        }
    }
    // Back is only intercepted in full screen or with a sheet open; an open sheet is dismissed
    // first, and full screen is left only when no sheet is showing.
    BackHandler(enabled = stateHolder.isFullScreen.value || stateHolder.isBottomSheetVisible()) {
        if (stateHolder.isBottomSheetVisible()) {
            stateHolder.bottomSheetContent.value = null
        } else {
            stateHolder.exitFullScreen()
        }
    }
    // Tags the screen modifier with a screen name before it is passed to every state screen.
    val screenModifier = modifier.screenName("klass_room_content_video_lesson_screen")
    // Any other player state renders nothing.
    when (playerState) {
        is VideoLessonUiState.Loading -> VideoLessonLoadingScreen(screenModifier, playerState)
        is VideoLessonUiState.Error -> VideoLessonErrorScreen(screenModifier, playerState)
        is VideoLessonUiState.Play -> VideoLessonPlayer(screenModifier, playerState)
        is VideoLessonUiState.Ended -> VideoLessonEndedScreen(screenModifier, playerState)
        else -> {}
    }
    // Expands and shrinks the banner with the view model's banner state; its content shows only
    // while offline.
    AnimatedVisibility(
        visible = resolution == NetworkWarningBannerState.Visible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        Box {
            if (!isNetworkAvailable) {
                WarningBanner(
                    modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                    colors = warningBannerColors(),
                    text = "\ud604\uc7ac \ub124\ud2b8\uc6cc\ud06c\uac00 \ubd88\uc548\uc815\ud558\uc5ec \uc7ac\uc0dd\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc544\uc694",
                    onClose = viewModel::onCloseNetworkWarningBanner,
                )
            }
        }
    }
    // Draws a second banner, without animation, under the same two conditions; both banners close
    // through the view model.
    if (resolution == NetworkWarningBannerState.Visible && !isNetworkAvailable) {
        Box {
            WarningBanner(
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                colors = warningBannerColors(),
                text = "\uc778\ud130\ub137 \uc5f0\uacb0\uc774 \ubd88\uc548\uc815\ud558\uc5ec \uc7ac\uc0dd\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc544\uc694",
                onClose = viewModel::onCloseNetworkWarningBanner,
            )
        }
    }
}
