/*
 * Drives the video lesson player screen by combining four state flows (lesson metadata, error,
 * playback state and bitrate data) into one PlayerState: loading, error, ended or playing. The
 * PlayState it builds carries callbacks back into this view model, so player events update
 * position, speed and state and are passed on to the consumption gateway, the buffering report use
 * case and the suspend helper classes. seekTo re-emits the current lesson with a new start
 * position so the media is rebuilt, and it is the retry action of each error model built here.
 * Failures go two ways: errorState switches the screen to an error, while the errors flow replays
 * the last raw throwable.
 */
package galvavik.video.viewmodel

import app.boarddata.BoardItemDataSource
import app.compat.CompatRoot
import app.remote.RemoteCommentApi
import app.remote.VideoPlayHelper
import app.remote3.TextProvider
import app.sync.SyncStateStore
import app.error3.AppException
import app.error3.CauseException
import app.error3.CaptureAppRunException
import app.error3.MediaRouteException
import app.error3.MessageException
import app.error7.PlayableRestriction
import app.events.DelegatingEventFlow
import app.events.EventFlowImpl
import app.klass.model.DownloadSettingKey
import app.klass.model.OnlineKlassRoom
import app.media2.DescendingKeyComparator
import app.media2.DescendingKeyComparatorAlt
import app.media2.Media2
import app.media2.PlayerType
import app.model.video.Resolution
import app.model.video.VideoBitrates
import app.player3.OverlayVisibility
import app.player3.PlayerState
import androidx.lifecycle.ViewModelProvider
import app.galvavik.video.NetworkBannerCloseAction
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import consumption2.ConsumptionGateway
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import domain.ticket.api.LessonLookup
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import lesson2.Lesson
import lesson2.LessonContent
import lesson2.PlaybackState2
import lesson2.VideoConsumption

class VideoLessonViewModel @AssistedInject constructor(
    @Assisted val klassRoom: OnlineKlassRoom,
    private val videoLessonPlayPrepareUseCase: VideoPlayHelper,
    private val signRepository: LessonLookup,
    internal val playConsumptionUseCase: ConsumptionGateway,
    internal val deviceRepository: SyncStateStore,
    internal val videoMetaDataUseCase: BoardItemDataSource,
    internal val bufferingReportUseCase: RemoteCommentApi,
    internal val ticketTokenProvider: TextProvider,
) : BaseViewModel() {

    /**
     * A null lesson keeps uiState on LoadingState. seekTo replaces the value to rebuild the media.
     */
    internal val metaData = MutableStateFlow<Lesson?>(null)

    /**
     * Lesson lists by chapter key, used only to decide whether an ended lesson is the last of its
     * chapter. It is a plain var, not a flow, so changing it alone does not re-emit uiState. The
     * new value is read only when one of the four combined flows emits.
     */
    internal var chapterLessons: Map<String, List<Lesson>> = emptyMap()

    /**
     * Kept alongside metaData as seekTo's source lesson. While it is null, seekTo does nothing.
     */
    internal var currentLesson: Lesson? = null

    /**
     * A non-null value takes priority over every other input of uiState.
     */
    internal val errorState = MutableStateFlow<ErrorDataModel?>(null)

    /**
     * Written by both the seek callback and the progress callback. saveProgress reads it.
     */
    internal val playbackPosition = MutableStateFlow(0L)
    /**
     * Current playback position.
     */
    val playbackPositionFlow = playbackPosition.asStateFlow()

    /**
     * Written by the player's speed callback. It does not feed uiState; the media's starting speed
     * comes from the klass room settings.
     */
    val playbackSpeed = MutableStateFlow(1f)

    /**
     * ENDED selects EndedState in uiState. seekTo resets it to IDLE.
     */
    internal val playBackState = MutableStateFlow(PlaybackState2.IDLE)

    /**
     * Starts as Hide. It is exposed read-only as resolutionFlow.
     */
    internal val resolution = MutableStateFlow<OverlayVisibility>(OverlayVisibility.Hide)

    val resolutionFlow = resolution.asStateFlow()

    /**
     * Filled by saveProgress with the consumption that loadConsumption returns.
     */
    internal val currentConsumption = MutableStateFlow<VideoConsumption?>(null)

    val signedCookieFlow = currentConsumption.asStateFlow()

    /**
     * Emitted by the ended screen's callback. It is read through sideEffects and videoEndedEvent.
     */
    private val sideEffectChannel = EventFlowImpl<Unit>()

    val sideEffects = DelegatingEventFlow(sideEffectChannel)

    /**
     * replay = 1 lets a collector that subscribes late still receive the most recent error. Both
     * tryEmit calls ignore the result and never suspend.
     */
    private val errorChannel = MutableSharedFlow<Throwable>(replay = 1)

    val errors = errorChannel.asSharedFlow()

    /**
     * Supplies the automatic URL and the bitrate list for the media. While it is null, uiState
     * stays loading even when a lesson is present.
     */
    val isBuffering = MutableStateFlow<VideoBitrates?>(null)

    /**
     * Checks run in a fixed order: error first, then a missing lesson, then missing bitrate data,
     * then the playback state. So an error screen wins even while loading or after the lesson
     * ends.
     */
    val uiState = combine(
        metaData,
        errorState,
        playBackState,
        isBuffering,
    ) { lesson, errorState, state, videoMetaData ->
        if (errorState != null) {
            return@combine PlayerState.ErrorState(errorState.error, errorState.message, errorState.label, errorState.action)
        } else if (lesson == null) {
            return@combine PlayerState.LoadingState
        }

        // The lesson must hold video content; any other content type makes this cast throw.
        val content = lesson.content as LessonContent.VideoContent

        if (videoMetaData == null) {
            return@combine PlayerState.LoadingState
        }

        when (state) {
            PlaybackState2.ENDED -> {
                // Finds the first chapter whose lessons contain this lesson's key.
                val chapter = chapterLessons.asSequence().firstOrNull {
                    val ( _, lessons) = it
                    lessons.any { it.key == lesson.key }
                }
                // For example, if the chapter holds [A, B, C] and the lesson is C, the index is 2
                // and the size is 3, so 2 == 3 - 1 and the result is true. If no chapter contains
                // the lesson, the result is false.
                val isLastLesson = chapter?.value?.let { it.indexOfFirst { it.key == lesson.key } == it.size -1 } ?: false

                PlayerState.EndedState(
                    content.artwork,
                    ::seekTo,
                    { sideEffectChannel.tryEmit(Unit) },
                    isLastLesson,
                )
            }
            else -> {
                val automaticUrl = videoMetaData.url
                // Without an automatic URL, the first entry of the bitrate list as delivered
                // (before sorting) is used, so that list must not be empty.
                val cdnPath = automaticUrl ?: videoMetaData.bitrates.first().url

                // Set the localPath only for Star player.
                val playerType: PlayerType
                // This when must assign playerType on every branch that returns, which the
                // compiler checks.
                val localPath = when (content.playerKind) {
                    LessonContent.VideoContent.PlayerKind.Airklass -> {
                        playerType = PlayerType.ExoPlayer
                        null
                    }
                    LessonContent.VideoContent.PlayerKind.StarPlayer -> {
                        playerType = PlayerType.StarPlayer
                        content.localPath
                    }
                    // error() throws IllegalStateException from inside the combine block.
                    LessonContent.VideoContent.PlayerKind.Unsupported -> error("Unsupported player")
                }

                // The settings value must be a Boolean; a missing key or another type makes the
                // cast throw. The same holds for the other settings read below.
                val isSpeedChangeEnabled =
                    klassRoom.settings[DownloadSettingKey.EnableSpeedChange] as Boolean
                val defaultSpeed = if (isSpeedChangeEnabled) {
                    klassRoom.getDefaultSpeed()
                } else {
                    1F
                }

                // With no automatic URL, the fixed resolutions use DescendingKeyComparator. When
                // one exists, DescendingKeyComparatorAlt is used instead.
                val resolutions = if (automaticUrl == null) {
                    videoMetaData.bitrates.map {
                        Resolution(
                            name = it.label,
                            url = it.url,
                            id = it.order,
                            width = it.width,
                            height = it.height,
                        )
                    }.sortedWith(DescendingKeyComparator())
                } else {
                    // Each bitrate maps to a Resolution whose id is its order.
                    val sortedResolutions = videoMetaData.bitrates.map {
                        Resolution(
                            name = it.label,
                            url = it.url,
                            id = it.order,
                            width = it.width,
                            height = it.height,
                        )
                    }.sortedWith(DescendingKeyComparatorAlt())

                    // Put the automatic stream ahead of the fixed resolutions.
                    val automaticResolution = Resolution(
                        name = "자동",
                        url = automaticUrl,
                        id = videoMetaData.bitrates.last().order + 1,
                        width = -1,
                        height = -1,
                    )
                    // The id comes from the last entry of the unsorted list, not the sorted one.
                    // For example, orders [1, 2, 3] give the automatic entry id 4. The width and
                    // height of -1 set it apart from the real sizes.
                    listOf(automaticResolution) + sortedResolutions
                }

                // autoPlay is false. playbackPosition is content.startPosition, which seekTo
                // rewrites, so a rebuilt media starts at the seek target.
                val videoLessonMedia = Media2(
                    key = content.videoId,
                    title = lesson.title,
                    author = klassRoom.klassTitle,
                    artwork = content.artwork,
                    duration = content.duration,
                    autoPlay = false,
                    playerType = playerType,
                    cdnPath = cdnPath,
                    localPath = localPath,
                    playbackPosition = content.startPosition,
                    playbackSpeed = defaultSpeed,
                    speedEnabled = isSpeedChangeEnabled,
                    resolutions = resolutions,
                )


                // Return play state
                val isBackgroundPlaybackEnabled =
                    klassRoom.settings[DownloadSettingKey.EnableBackgroundPlay] as Boolean
                // enableBackground receives the picture-in-picture setting, while
                // enableMediaSession receives the background-play setting.
                val isPictureInPictureEnabled =
                    klassRoom.settings[DownloadSettingKey.EnablePictureInPicture] as Boolean
                // The player calls back into this view model: seek goes to onSeekTo, progress to
                // onPositionChanged, speed to onSpeedChanged, state to onPlayBackStateChanged,
                // quality to onResolutionChanged, signing to getSignedCookie and errors to
                // onPlayBackError.
                PlayerState.PlayState(
                    media = videoLessonMedia,
                    enableBackground = isPictureInPictureEnabled,
                    enableMediaSession = isBackgroundPlaybackEnabled,
                    onPositionChanged = ::onSeekTo,
                    onProgressChanged = ::onPositionChanged,
                    onPlaybackSpeedChanged = ::onSpeedChanged,
                    onStateChanged = ::onPlayBackStateChanged,
                    onQualityChanged = ::onResolutionChanged,
                    onLessonSign = ::getSignedCookie,
                    onError = ::onPlayBackError,
                )
            }
        }
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = PlayerState.LoadingState
        )

    /**
     * The default of 0 lets the reference serve as a no-argument () -> Unit action, which replays
     * from the start.
     */
    fun seekTo(position: Long = 0L) {
        val lesson = currentLesson ?: return
        val content = lesson.content as LessonContent.VideoContent
        // Re-emitting the lesson with a new start position makes uiState build a fresh Media2; an ended state is left
        // first, or uiState would stay on the ended screen.
        val newLesson = Lesson.withContent(lesson, LessonContent.VideoContent.withStartPosition(content, position))
        // Clearing the error before emitting the lesson makes uiState leave the error screen in
        // the same pass.
        viewModelScope.launch {
            errorState.value = null
            playBackState.value = PlaybackState2.IDLE
            currentLesson = newLesson
            metaData.value = newLesson
        }
    }

    /**
     * Passes the new position to the buffering report use case and resets the consumption gateway.
     */
    private fun onSeekTo(position: Long) {
        playbackPosition.value = position
        bufferingReportUseCase.deleteCommentById(position)
        playConsumptionUseCase.reset()
    }

    /**
     * The new speed is also set as the consumption gateway's ratio.
     */
    private fun onSpeedChanged(speed: Float) {
        playbackSpeed.value = speed
        playConsumptionUseCase.setRatio(speed)
    }

    private fun onPlayBackStateChanged(state: PlaybackState2) {
        // Set before launching, so uiState reacts at once; for example, ENDED shows the ended
        // screen without waiting for the helper.
        playBackState.value = state
        viewModelScope.launch {
            OnPlaybackStateChangedSuspend(this@VideoLessonViewModel, state)(this)
            if (state == PlaybackState2.ENDED) {
                // Runs after the helper completes, so the helper still sees the consumption state
                // from before the reset.
                playConsumptionUseCase.reset()
            }
        }
    }

    private fun onPositionChanged(position: Long, isPlaying: Boolean) {
        viewModelScope.launch {
            playbackPosition.value = position
            // The helper gets the view model, the position, the playing flag and the launched
            // scope.
            OnPositionChangedSuspend(this@VideoLessonViewModel, position, isPlaying)(this)
        }
    }

    private fun onPlayBackError(error: AppException) {
        // Mirroring-route and capture errors get the mirroring message. The other exception types
        // get the generic unknown-error message. Every branch offers refresh, which calls
        // seekTo(0).
        errorState.value = when (error) {
            is MediaRouteException, is CaptureAppRunException -> {
                ErrorDataModel(
                    error = error,
                    message = getString(R.string.datacase_player_mirroring_error_message),
                    label = getString(R.string.button_refresh),
                    action = ::seekTo,
                )
            }

            is MessageException -> {
                ErrorDataModel(
                    error = error,
                    message = getString(R.string.datacase_player_unknown_error_message),
                    label = getString(R.string.button_refresh),
                    action = ::seekTo)
            }

            is CauseException -> {
                ErrorDataModel(
                    error = error,
                    message = getString(R.string.datacase_player_unknown_error_message),
                    label = getString(R.string.button_refresh),
                    action = ::seekTo)
            }
        }
        // The raw error is also replayed on the errors flow, besides the error screen.
        errorChannel.tryEmit(error)
    }

    /**
     * runBlocking blocks the player's calling thread until the token is loaded and fetchLessons
     * returns.
     */
    private fun getSignedCookie(lessonId: Long): String = runBlocking {
        val ticketToken = try {
            ticketTokenProvider.loadText()
        } catch (e: Throwable) {
            // A token failure is published on the errors flow and then rethrown to the player. It
            // does not set errorState.
            onUnhandledError(e)
            throw e
        }
        // Returns fetchLessons' result for this lesson ID and ticket token.
        signRepository.fetchLessons(lessonId, ticketToken)
    }

    private fun onResolutionChanged(resolution: String) {
        // Passes the chosen resolution string to fetchCommentsByKey.
        bufferingReportUseCase.fetchCommentsByKey(resolution)
    }

    /** The play-prepare check (Wi-Fi only playback) that a lesson change runs. */
    internal val playPrepareUseCase: VideoPlayHelper get() = videoLessonPlayPrepareUseCase

    /** A newly selected lesson: reports it, loads its metadata and checks where it may play. */
    fun onLessonChanged(lesson: Lesson?) {
        // The helper is invoked with the launched coroutine scope; a null lesson is passed through
        // unchanged.
        viewModelScope.launch {
            OnChangedLessonSuspend(this@VideoLessonViewModel, lesson)(this)
        }
    }

    /** The klass room screen's name for the "next lesson" requests of the ended screen. */
    val videoEndedEvent get() = sideEffects

    /**
     * Run when the screen stops: reports the playback up to the last position through the
     * play-consumption path, as a position tick does, and keeps the consumption it returns.
     */
    fun saveProgress() {
        viewModelScope.launch {
            // A null consumption leaves the previous value in currentConsumption.
            playConsumptionUseCase.loadConsumption(playbackPosition.value, false)?.let {
                currentConsumption.value = it
            }
        }
    }

    /** Closes the network warning banner. */
    fun onCloseNetworkWarningBanner() = NetworkBannerCloseAction(this)()

    /** The error screen's retry: plays the lesson again from the start. */
    internal fun handleCallback() = seekTo()

    /**
     * Routes unhandled errors only to the errors flow, so no error screen appears for them.
     */
    override fun onUnhandledError(throwable: Throwable) {
        errorChannel.tryEmit(throwable)
    }

    @ExceptionHandlerMethod(CompatRoot::class)
    fun metaDataLoadErrorHandle(throwable: CompatRoot) {
        // Setting errorState switches uiState to ErrorState whatever the lesson or playback state
        // is. Refresh replays from the start.
        errorState.value = ErrorDataModel(
            error = throwable,
            message = getString(R.string.datacase_player_unknown_error_message),
            label = getString(R.string.button_refresh),
            action = ::seekTo
        )
    }

    @ExceptionHandlerMethod(PlayableRestriction::class)
    fun prepareErrorHandle(throwable: PlayableRestriction) {
        // Only OnlyWifi changes state here. Any other restriction passes through this handler
        // without effect.
        if (throwable == PlayableRestriction.OnlyWifi) {
            errorState.value = ErrorDataModel(
                error = throwable,
                message = getString(R.string.datacase_player_played_using_mobile_data_message),
                label = getString(R.string.datacase_player_played_using_mobile_data_button),
                action = ::seekTo
            )
        }
    }

    companion object {
        /** The view model factory for one klass room, from the activity's assisted factory. */
        fun provideFactory(assistedFactory: ViewModelFactory, klassRoom: OnlineKlassRoom): ViewModelProvider.Factory =
            ViewModelFactory2(assistedFactory, klassRoom)
    }
}
