package app.quarolia

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melroren.qube.R
import app.context.findActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.delay

@Composable
fun KlassRoomDetailScreen(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {

    val appState = LocalAppState.current
    // With no selected item, the screen composes nothing and none of the effects below are
    // registered.
    val selectedKlassRoomItem1 = appState.klassRoomInfo.value ?: return

    val assistedFactory = EntryPointAccessors.fromActivity(
        LocalContext.current.findActivity(),
        KlassRoomDetailViewModelFactoryProvider::class.java,
    ).klassRoomDetailViewModelFactory()
    // The factory carries the selected item, but viewModel() uses it only when no instance exists
    // yet. A later change of selection reuses the existing view model.
    val factory = KlassRoomDetailViewModel.provideFactory(assistedFactory, selectedKlassRoomItem1)

    val viewModel = viewModel<KlassRoomDetailViewModel>(factory = factory)
    ViewModelLifecycleEffect(viewModel)

    val klassRoomDetailUiModel = viewModel.uiState.collectAsState().value
    val trackSummary = viewModel.downloadedLessons.collectAsState().value
    val selectedLesson = appState.selectedLesson.value
    val scrollState = rememberScrollState()

    // The holder is created again only when a new scroll state is supplied.
    val screenBridge = remember(scrollState) {
        ScrollStateHolder(scrollState)
    }

    TicketProgressRateUpdated { event ->
        try {
            // Any failure while converting or formatting the rate shows the fallback message
            // instead.
            viewModel.selectedLessonIdState.value = "클래스 진도율 ${event.progressRate.toFloat().toString().formatPercent()}"
        } catch (e: Exception) {
            viewModel.selectedLessonIdState.value = "진도율을 불러오지 못했어요"
        }
    }

    LessonConsumptionUpdated { event ->
        if (event is VideoConsumption) {
            viewModel.getLessonWithDownloadInfoUseCase.invoke(event)
            val tracks = toTrackModels(
                event.duration,
                viewModel.playRecordRepository.getUnwatchedSections(event.position, event.duration),
            )
            // Fresh unwatched sections replace the list only while isLoadingState is true. The "안
            // 본 구간" toggle flips that flag, and a lesson change resets it to false.
            if (viewModel.isLoadingState.value) {
                viewModel.downloadedLessonsState.value = tracks
            }
        } else {
            viewModel.getLessonWithDownloadInfoUseCase.invoke(event)
        }
    }

    CurrentPositionChanged { event ->
        val currentSeconds = event / 1000
        // Every track is rebuilt from its start and end, so only the highlight flag changes on
        // each position update.
        viewModel.downloadedLessonsState.value = viewModel.downloadedLessons.value.map {
            // A track counts as current when start - 1 <= currentSeconds < end, so it lights up
            // one second early. For example, a track from 10 to 20 is marked for seconds 9 through
            // 19.
            TrackModel(it.start, it.end, it.start - 1 <= currentSeconds && it.end > currentSeconds)
        }
    }

    LaunchedEffect(
        selectedLesson
    ) {
        // The old tracks are cleared and the toggle flag is reset before the new lesson's download
        // starts, so sections from the previous lesson never show. A new selectedLesson cancels
        // this block and starts it again.
        viewModel.downloadedLessonsState.value = emptyList()
        viewModel.isLoadingState.value = false
        viewModel.getLessonWithDownloadInfoUseCase.download(
            selectedLesson
        )
        // Completion is reloaded after the download call has returned.
        viewModel.loadKlassRoomCompletion()
    }

    CurrentLessonEnded {
        viewModel.loadKlassRoomCompletion()
    }

    // Switching to another lesson closes this screen.
    CurrentLessonChanged {
        onDismissRequest()
    }

    Column(
        modifier =
        modifier
            .background(screenBackgroundColor())
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 8.dp,
            )
            .verticalScroll(screenBridge.internalBridge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StyledText(
            text = klassRoomDetailUiModel.klassModel.status,
            color = when (klassRoomDetailUiModel.klassModel.status) {
                "0" -> textPrimaryColor()
                else -> textHighlightColor()
            },
            style = titleTextStyle().medium(),
        )
        Spacer(modifier = Modifier.height(8.dp))
        StyledText(
            text = klassRoomDetailUiModel.klassModel.title,
            color = textSecondaryColor(),
            style = captionTextStyle().medium(),
        )
        if (klassRoomDetailUiModel.klassCompletionModels.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The completion bar is drawn only when there are completion models.
            showProgress(
                    modifier = Modifier.fillMaxWidth(),
                    klassCompletionModels = klassRoomDetailUiModel.klassCompletionModels,
                )
        }

        Spacer(modifier = Modifier.height(16.dp))

        if (klassRoomDetailUiModel.lessonModel.lessonTitle.isNotEmpty()) {
            StyledText(
                text = klassRoomDetailUiModel.lessonModel.lessonTitle,
                color = textPrimaryColor(),
                style = bodyTextStyle().bold(),
            )
            // The button row is laid out only if at least one of the two buttons is visible.
            if (klassRoomDetailUiModel.lessonModel.isVisibleAttachmentButton ||
                klassRoomDetailUiModel.lessonModel.isVisibleDownloadButton
            ) {
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    if (klassRoomDetailUiModel.lessonModel.isVisibleAttachmentButton) {
                        // 첨부파일 다운로드 버튼의 연속 클릭을 막는 카운트다운
                        val attachmentDownloadCountdown = remember { mutableIntStateOf(0) }
                        IconLabelButton(
                            modifier = Modifier,
                            text = stringResource(R.string.button_attachment_download),
                            onClick = {
                                if (attachmentDownloadCountdown.intValue <= 0) {
                                    // The countdown is set before the handler runs, so a repeat
                                    // click is ignored until the countdown returns to 0, about 3
                                    // seconds.
                                    attachmentDownloadCountdown.intValue = 3
                                    klassRoomDetailUiModel.lessonModel.onAttachmentDownloadClick()
                                }
                            },
                            icon = { color ->
                                if (attachmentDownloadCountdown.intValue > 0) {
                                    // This effect lives only while the countdown is above 0. It
                                    // stops once the spinner branch leaves composition, and a new
                                    // click starts a new one.
                                    LaunchedEffect(Unit) {
                                        while (attachmentDownloadCountdown.intValue > 0) {
                                            // Each pass waits one second and then takes one off,
                                            // so 3 gives three one-second steps before the icon
                                            // returns.
                                            delay(1000L)
                                            attachmentDownloadCountdown.intValue -= 1
                                        }
                                    }
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(20.dp),
                                        color = color,
                                        strokeWidth = 2.dp,
                                    )
                                } else {
                                    Icon(
                                        painter = painterResource(R.drawable.file_download_20),
                                        contentDescription = null,
                                        modifier = Modifier.size(20.dp),
                                        tint = color,
                                    )
                                }
                            },
                        )
                    }
                    if (klassRoomDetailUiModel.lessonModel.isVisibleDownloadButton) {
                        // isDownloading is checked first, so it wins over isDownloadCompleted if
                        // both are set.
                        val downloadButtonText = if (klassRoomDetailUiModel.lessonModel.isDownloading) {
                            stringResource(R.string.button_video_downloading)
                        } else if (klassRoomDetailUiModel.lessonModel.isDownloadCompleted) {
                            stringResource(R.string.button_video_download_complete)
                        } else {
                            stringResource(R.string.button_video_download)
                        }
                        IconLabelButton(
                            modifier = Modifier,
                            text = downloadButtonText,
                            onClick = {
                                klassRoomDetailUiModel.lessonModel.onVideoDownloadClick()
                            },
                            icon = { color ->
                                if (klassRoomDetailUiModel.lessonModel.isDownloading) {
                                    Box(
                                        modifier = Modifier
                                            .size(20.dp)
                                            .padding(3.dp)
                                    ) {
                                        // At 0 an indeterminate spinner is shown. Above 0 a full
                                        // ring is drawn with a filled wedge over it.
                                        if (klassRoomDetailUiModel.lessonModel.downloadProgress > 0) {
                                            // progress = 1.0f draws a closed ring that frames the
                                            // wedge.
                                            CircularProgressIndicator(
                                                progress = 1.0f,
                                                modifier = Modifier.fillMaxSize(),
                                                color = color,
                                                strokeWidth = 2.dp,
                                            )
                                            Canvas(modifier = Modifier.fillMaxSize()) {
                                                // The sweep starts at 12 o'clock (-90°), and
                                                // downloadProgress is read as a 0–100 value. For
                                                // example, 25 sweeps 90° and 100 fills the circle.
                                                drawArc(
                                                    color = color,
                                                    startAngle = -90f,
                                                    sweepAngle = 360f * klassRoomDetailUiModel.lessonModel.downloadProgress / 100f,
                                                    useCenter = true,
                                                )
                                            }
                                        } else {
                                            CircularProgressIndicator(
                                                modifier = Modifier.fillMaxSize(),
                                                color = color,
                                                strokeWidth = 2.dp,
                                            )
                                        }
                                    }
                                } else if (klassRoomDetailUiModel.lessonModel.isDownloadCompleted) {
                                    // 다운로드가 완료된 경우
                                    Icon(
                                        painter = painterResource(R.drawable.video_download_completed_20),
                                        contentDescription = null,
                                        tint = color,
                                    )
                                } else {
                                    // 다운로드가 가능한 경우
                                    Icon(
                                        painter = painterResource(R.drawable.video_download_20),
                                        contentDescription = null,
                                        tint = color,
                                    )
                                }
                            },
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StyledText(
                    text = (if (klassRoomDetailUiModel.lessonModel.lessonProgressRate.isEmpty()) "0%" else klassRoomDetailUiModel.lessonModel.lessonProgressRate.formatPercent()) + " 수강 중",
                    color = textPrimaryColor(),
                    style = bodyTextStyle().bold(),
                )
                Spacer(modifier = Modifier.width(8.dp))
                LinearProgressIndicator(
                    progress = {
                        val progressRate = klassRoomDetailUiModel.lessonModel.lessonProgressRate
                        if (progressRate != null) {
                            try {
                                // The rate string is scaled from percent to 0..1, so "45" gives
                                // 0.45. Text that will not parse falls back to 0.
                                progressRate.toFloat() / 100.0f
                            } catch (e: Exception) {
                                0.0f
                            }
                        } else {
                            0.0f
                        }
                    },
                    modifier = Modifier.weight(1.0f),
                    color = LocalAppColors.current.progressIndicatorColor,
                    trackColor = LocalAppColors.current.progressTrackColor,
                )
                Spacer(modifier = Modifier.width(8.dp))
                if (klassRoomDetailUiModel.lessonModel.isVisiblePlayTrackButton) {
                    LabelIconButton(
                        text = "안 본 구간",
                        onClick = {
                            viewModel.isLoadingState.value = !viewModel.isLoadingState.value
                            klassRoomDetailUiModel.lessonModel.onPlayTrackToggle()
                        },
                        icon = { color ->
                            Icon(
                                painter = painterResource(if (klassRoomDetailUiModel.lessonModel.isExpandPlayTrack) R.drawable.arrow_top_20 else R.drawable.arrow_down_20),
                                contentDescription = null,
                                tint = color,
                            )
                        },
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            if (klassRoomDetailUiModel.lessonModel.isExpandPlayTrack) {
                // An empty track summary shows a placeholder card instead of an empty list.
                if (trackSummary.isEmpty()) {
                    ImageTextCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(8.dp))
                            .background(cardBackgroundColor()),
                    )
                } else {
                    TrackList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(8.dp))
                            .background(cardBackgroundColor()),
                        tracks = trackSummary,
                        onClick = { currentTrackModel ->
                            val requestModel = PlayerRequestModel(
                                mapOf("key" to "SEEK_TO", "position" to currentTrackModel.start)
                            )
                            appState.playerRequestBus.post(requestModel)
                        }
                    )
                }
            }
        }
    }
}
