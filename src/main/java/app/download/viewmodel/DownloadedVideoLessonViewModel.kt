/*
 * Builds the player screen state for a video lesson that is already stored on the device. Four
 * MutableStateFlows (lesson, error, playback state, play settings) are combined into one uiState
 * that picks Error, Loading, Ended or Play in that order of priority. At start, one coroutine
 * prepares the lesson, records consumption and only then publishes it, while a second coroutine
 * copies background-play and picture-in-picture flags from the settings store. Player callbacks
 * handed out inside Play feed back into these flows and into the consumption gateway, and replay
 * reruns preparation while clearing error and ended state.
 */
package app.download.viewmodel

import androidx.lifecycle.viewModelScope
import app.download.port.LessonDownloadStore
import app.download4.DownloadedVideoLesson
import app.error3.CauseException
import app.error3.CaptureAppRunException
import app.error3.MediaRouteException
import app.error3.MessageException
import app.error3.QubePlayerException
import app.klass.model.OfflineKlassRoom
import app.media2.Media2
import app.media2.PlayerType
import app.repository2.ResultHandler
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import consumption2.ConsumptionGateway
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lesson.download.DownloadState
import lesson2.PlayBackState
import lesson2.PlayConfiguration
import app.videoplayer.state.PlayerState.Ended
import app.videoplayer.state.PlayerState.Error
import app.videoplayer.state.PlayerState.Loading
import app.videoplayer.state.PlayerState.Play
import lesson2.LessonContent.VideoContent.PlayerKind

class DownloadedVideoLessonViewModel @AssistedInject constructor(
    @Assisted private val downloadedVideoLesson: DownloadedVideoLesson,
    @Assisted private val offlineKlassRoom: OfflineKlassRoom,
    private val playConsumptionUseCase: ConsumptionGateway,
    private val configurationUseCase: LessonDownloadStore,
    private val playPrepareDownloadedLessonUseCase: ResultHandler,
) : BaseViewModel() {

    /**
     * Stays null until init's preparation finishes, and while it is null and no error is set,
     * uiState shows Loading.
     */
    private val lessonState = MutableStateFlow<DownloadedVideoLesson?>(null)
    /**
     * Only ENDED changes the branch chosen in uiState; every other value falls through to Play.
     */
    private val playbackState = MutableStateFlow(PlayBackState.IDLE)
    /**
     * Any non-null value wins over every other state, so it must be cleared (as replay does)
     * before Play can show again.
     */
    private val errorState = MutableStateFlow<ErrorDataModel?>(null)
    /**
     * Null until the settings store first emits; until then Play gets false for both background
     * play and picture-in-picture.
     */
    private val positionState = MutableStateFlow<PlayBackSetting?>(null)
    /**
     * The when branches set the priority: error, then missing lesson, then ENDED, then Play. For
     * example, an error arriving while playbackState is ENDED still shows Error. With
     * SharingStarted.Lazily the combine starts on the first subscriber and then runs for the life
     * of viewModelScope.
     */
    val uiState =
        combine(
            lessonState,
            errorState,
            playbackState,
            positionState
        ) { model, error, playbackState, position ->
            when {
                error != null -> {
                    Error(
                        error.throwable,
                        error.message,
                        error.buttonText,
                        error.onButtonClick
                    )
                }

                // After combine first emits, Loading carries no thumbnail; only the stateIn
                // initial value below shows the lesson's thumbnail.
                model == null -> {
                    Loading(
                        null,
                    )
                }

                // The Ended state keeps the thumbnail and offers replay, which sets playbackState
                // back to IDLE.
                playbackState == PlayBackState.ENDED -> Ended(
                    thumbnailUri = downloadedVideoLesson.thumbnailUrl,
                    onReplay = ::replay
                )

                else -> {
                    val klassTitle = offlineKlassRoom.klassTitle

                    val lessonTitle = downloadedVideoLesson.lessonTitle

                    // Only Airklass and StarPlayer map to a PlayerType; any other kind throws from
                    // inside the combine transform.
                    val player = when (downloadedVideoLesson.player) {
                        PlayerKind.Airklass -> PlayerType.ExoPlayer
                        PlayerKind.StarPlayer -> PlayerType.StarPlayer
                        else -> throw IllegalArgumentException("Unsupported player")
                    }

                    // When UseSpeedRate is absent, speed change defaults to enabled; a stored
                    // value is cast to Boolean.
                    val configurations = downloadedVideoLesson.configurations

                    // Media2 is rebuilt on every emission of any of the four flows, always
                    // starting at progress 0 with the classroom's default speed and the lesson's
                    // local path.
                    val media = Media2(
                        id = downloadedVideoLesson.videoId,
                        name = lessonTitle,
                        className = klassTitle,
                        thumbnailUrl = downloadedVideoLesson.thumbnailUrl,
                        duration = downloadedVideoLesson.duration,
                        isPip = true,
                        player = player,
                        playbackInfo = downloadedVideoLesson.originUrl,
                        currentProgress = 0L,
                        speedRate = offlineKlassRoom.defaultSpeed(),
                        isEnableSpeedChange = configurations.getOrDefault(
                            PlayConfiguration.UseSpeedRate,
                            true
                        ) as Boolean,
                        uriPath = downloadedVideoLesson.localPath,
                        extras = emptyList(),
                    )

                    // A null settings value (store not yet emitted) gives false here and on the
                    // next line.
                    val isEnableBackgroundPlay = position?.isEnableBackgroundPlay ?: false
                    val isPipModeEnable = position?.isPipModeEnable ?: false

                    // Play passes back references to this view-model's functions, so position
                    // reports go to the consumption gateway, speed goes to setRatio, state changes
                    // go into playbackState and errors go into errorState.
                    Play(
                        playInfo = media,
                        isPipModeEnable = isPipModeEnable,
                        isEnableBackgroundPlay = isEnableBackgroundPlay,
                        onSeekTo = ::onSeekTo,
                        onPositionChanged = ::onPositionChanged,
                        onSpeedChanged = ::onSpeedChanged,
                        onPlaybackStateChanged = ::onPlayBackStateChanged,
                        onError = ::onPlayBackError
                    )
                }
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            Loading(downloadedVideoLesson.thumbnailUrl)
        )

    init {
        // The lesson is set only after loadDownloadedLesson and consume both return, so Play is
        // never emitted before preparation.
        viewModelScope.launch {
            playPrepareDownloadedLessonUseCase.loadDownloadedLesson(downloadedVideoLesson)
            playConsumptionUseCase.consume(downloadedVideoLesson)
            lessonState.value = downloadedVideoLesson
        }
        // This coroutine is separate from the one above, so reading settings does not wait on
        // preparation; each emission replaces positionState.
        viewModelScope.launch {
            configurationUseCase.observe().collect {
                positionState.value = PlayBackSetting(it.enableBackgroundPlay, it.enablePictureInPicture)
            }
        }
    }

    /**
     * Follows the init sequence, then clears the error and resets playback to IDLE. lessonState
     * already holds the same object, so a StateFlow with an equal value does not emit again; the
     * visible change comes from the error and playback flows.
     */
    private fun replay() {
        viewModelScope.launch {
            playPrepareDownloadedLessonUseCase.loadDownloadedLesson(downloadedVideoLesson)
            playConsumptionUseCase.consume(downloadedVideoLesson)
            errorState.value = null
            playbackState.value = PlayBackState.IDLE
            lessonState.value = downloadedVideoLesson
        }
    }

    /**
     * Each position report gets its own coroutine, so the suspending loadConsumption call does not
     * block the player callback.
     */
    private fun onPositionChanged(currentPosition: Long, isPlaying: Boolean) {
        viewModelScope.launch {
            playConsumptionUseCase.loadConsumption(
                currentPosition,
                isPlaying
            )
        }
    }

    private fun onSeekTo(position: Long) {
        playConsumptionUseCase.reset()
    }

    /**
     * The playback speed is forwarded unchanged as the consumption ratio.
     */
    private fun onSpeedChanged(speed: Float) {
        playConsumptionUseCase.setRatio(speed)
    }

    /**
     * ENDED switches uiState to Ended; any other value returns it to Play, unless an error is set.
     */
    private fun onPlayBackStateChanged(playbackState: PlayBackState) {
        this.playbackState.value = playbackState
    }

    /**
     * Mirroring-related exceptions get their own message, CauseException and MessageException
     * share the unknown-error message, and every branch offers a refresh button that calls replay.
     * A QubePlayerException matching none of these leaves errorState unchanged.
     */
    private fun onPlayBackError(it: QubePlayerException) {
        when (it) {
            is CaptureAppRunException, is MediaRouteException -> {
                errorState.value = ErrorDataModel(
                    it,
                    getString2(R.string.datacase_player_mirroring_error_message),
                    getString2(R.string.button_refresh)
                ) { replay() }
            }

            is CauseException -> {
                errorState.value = ErrorDataModel(
                    it,
                    getString2(R.string.datacase_player_unknown_error_message),
                    getString2(R.string.button_refresh)
                ) { replay() }
            }

            is MessageException -> {
                errorState.value = ErrorDataModel(
                    it,
                    getString2(R.string.datacase_player_unknown_error_message),
                    getString2(R.string.button_refresh)
                ) { replay() }
            }

        }
    }

    /**
     * Paused and Started states each get their own dialog title and message, and every other
     * DownloadState gets the common error dialog; in all three the OK button calls navigateBack.
     */
    @ExceptionHandlerMethod(DownloadState::class)
    fun notPlayableErrorHandler(e: DownloadState) {
        when (e) {
            is DownloadState.Paused -> {
                showAlertDialog(
                    getString2(R.string.dialog_state_private_video_title),
                    getString2(R.string.dialog_state_private_video_message),
                    getString2(R.string.button_ok),
                    ::navigateBack
                )
            }

            is DownloadState.Started -> {
                showAlertDialog(
                    getString2(R.string.dialog_network_error_title),
                    getString2(R.string.dialog_network_error_message),
                    getString2(R.string.button_ok),
                    ::navigateBack
                )
            }

            else -> {
                showAlertDialog(
                    getString2(R.string.dialog_common_error_title),
                    getString2(R.string.dialog_common_error_message),
                    getString2(R.string.button_ok),
                    ::navigateBack
                )
            }
        }
    }

    /**
     * Maps every Long to an empty string.
     */
    private data object EmptyStringProvider : (Long) -> String {
        override fun invoke(p1: Long): String {
            return ""
        }
    }
    @AssistedFactory
    interface DownloadedVideoLessonFactory{
        fun create(
            downloadedVideoLesson: DownloadedVideoLesson,
            offlineKlassRoom: OfflineKlassRoom)
                : DownloadedVideoLessonViewModel
    }
}
