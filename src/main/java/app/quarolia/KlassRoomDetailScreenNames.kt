package app.quarolia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.galvavik.KlassRoomDetailModel
import app.galvavik.TrackUiModel
import app.galvavik.state.KlassRoomStateHolder
import app.galvavik.state.LocalKlassRoomStateHolder
import app.galvavik.state.OnCurrentLessonChanged
import app.galvavik.state.OnCurrentLessonEnded
import app.galvavik.state.OnCurrentPositionChanged
import app.galvavik.state.OnUpdateLessonConsumption
import app.galvavik.state.OnUpdateTicketProgressRate
import app.klass.model.OnlineKlassRoom
import app.remote.RemoteCommentPager
import app.track.Segment
import app.ui.lifecycle.ObserveLifecycle
import app.ui.BaseViewModel
import feedback.storage.FeedBackStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import lesson2.Lesson
import lesson2.LessonConsumption
import ui.theme.ThemeDefaults

// The lesson detail sheet's names for the klass-room state, the detail view model and its models, and the theme.

typealias KlassRoomDetailViewModel = galvavik.detail.KlassRoomDetailViewModel
typealias KlassRoomDetailViewModelFactoryProvider = galvavik.detail.KlassRoomDetailViewModelFactoryProvider
typealias VideoConsumption = lesson2.VideoConsumption
typealias PlayerRequestModel = app.player.model.PlayerRequestModel

val LocalAppState: ProvidableCompositionLocal<KlassRoomStateHolder> get() = LocalKlassRoomStateHolder
val LocalAppColors get() = ui.theme.LocalAppColors

val KlassRoomStateHolder.selectedLesson get() = selectedKlassRoomItem
val KlassRoomStateHolder.playerRequestBus: MutableSharedFlow<PlayerRequestModel> get() = downloadEvents
fun <T> MutableSharedFlow<T>.post(value: T) { tryEmit(value) }

@Composable
fun ViewModelLifecycleEffect(viewModel: BaseViewModel) = ObserveLifecycle(viewModel)

class ScrollStateHolder(val internalBridge: ScrollState)

@Composable
fun TicketProgressRateUpdated(onUpdate: (app.ticket5.TicketProgressRate) -> Unit) = OnUpdateTicketProgressRate(onUpdate)

@Composable
fun LessonConsumptionUpdated(onUpdate: (LessonConsumption) -> Unit) = OnUpdateLessonConsumption(onUpdate)

@Composable
fun CurrentPositionChanged(onChanged: (Long) -> Unit) = OnCurrentPositionChanged(onChanged)

@Composable
fun CurrentLessonEnded(onEnded: () -> Unit) = OnCurrentLessonEnded(onEnded)

/** Calls back when another lesson is selected; the lesson selected when the caller first composes doesn't count. */
@Composable
fun CurrentLessonChanged(onChanged: (Lesson) -> Unit) {
    val holder = LocalKlassRoomStateHolder.current
    val opened = remember { holder.selectedKlassRoomItem.value }
    OnCurrentLessonChanged { if (it != opened) onChanged(it) }
}

/** "45.0" -> "45%", "45.5" -> "45.5%"; text that is not a number is shown with a percent sign as it is. */
fun String.formatPercent(): String {
    val value = toFloatOrNull() ?: return "$this%"
    return if (value % 1f == 0f) "${value.toInt()}%" else "${"%.1f".format(value)}%"
}

val VideoConsumption.duration: Int get() = totalDuration
val VideoConsumption.position: Int get() = playedDuration

operator fun RemoteCommentPager.invoke(consumption: LessonConsumption) = subscribe(consumption)
fun RemoteCommentPager.download(lesson: Lesson?) { if (lesson != null) reportComment(lesson) }

val KlassRoomDetailViewModel.playRecordRepository: FeedBackStorage get() = getTrackUseCase
fun FeedBackStorage.getUnwatchedSections(position: Int, duration: Int): List<Segment> =
    fetchAll(position.toLong(), duration.toLong()).filterIsInstance<Segment>()

/** The unwatched sections that start within the video. */
fun toTrackModels(duration: Int, sections: List<Segment>): List<Segment> = sections.filter { it.start < duration }

@Suppress("UNUSED_PARAMETER")
fun TrackModel(start: Int, end: Int, isSelect: Boolean): Segment = Segment(start, end)

val KlassRoomDetailModel.KlassModel.status: String get() = klassProgressRate
val KlassRoomDetailModel.KlassModel.title: String get() = klassTitle
fun KlassRoomDetailModel.LessonModel.onAttachmentDownloadClick() = onClickAttachmentDownload()
fun KlassRoomDetailModel.LessonModel.onVideoDownloadClick() = onClickDownload()
fun KlassRoomDetailModel.LessonModel.onPlayTrackToggle() = onClickPlayTrack()

@Composable @ReadOnlyComposable
fun screenBackgroundColor(): Color = ThemeDefaults.current.accent
@Composable @ReadOnlyComposable
fun cardBackgroundColor(): Color = ThemeDefaults.current.container
@Composable @ReadOnlyComposable
fun textPrimaryColor(): Color = ThemeDefaults.current.textPrimary
@Composable @ReadOnlyComposable
fun textSecondaryColor(): Color = ThemeDefaults.current.textSecondary
@Composable @ReadOnlyComposable
fun textHighlightColor(): Color = ThemeDefaults.current.secondary
@Composable @ReadOnlyComposable
fun titleTextStyle(): TextStyle = theme.titleTextStyle()
@Composable @ReadOnlyComposable
fun bodyTextStyle(): TextStyle = theme.bodyTextStyle()
@Composable @ReadOnlyComposable
fun captionTextStyle(): TextStyle = app.typography.TypographyProvider.typography.current.caption
fun TextStyle.medium(): TextStyle = copy(fontWeight = FontWeight.Medium)
fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)

@Composable
fun StyledText(modifier: Modifier = Modifier, text: String, color: Color, style: TextStyle) =
    app.richtext.StyledText(modifier = modifier, text = text, color = color, style = style)

@Composable
fun showProgress(modifier: Modifier, klassCompletionModels: List<KlassRoomDetailModel.KlassCompletionModel>) =
    app.tracklist.CompletionProgress.showProgress(modifier = modifier, klassCompletionModels = klassCompletionModels)

/** A bordered button with the icon before the label. */
@Composable
fun IconLabelButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit, icon: @Composable (Color) -> Unit) {
    val color = textPrimaryColor()
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, ThemeDefaults.current.highlight, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon(color)
        StyledText(text = text, color = color, style = bodyTextStyle().medium())
    }
}

/** A text button with the icon after the label. */
@Composable
fun LabelIconButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit, icon: @Composable (Color) -> Unit) {
    val color = textSecondaryColor()
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(text = text, color = color, style = captionTextStyle().medium())
        icon(color)
    }
}

/** The card shown when there are no unwatched sections. */
@Composable
fun ImageTextCard(modifier: Modifier = Modifier) {
    Box(modifier = modifier.padding(16.dp), contentAlignment = Alignment.Center) {
        StyledText(text = "안 본 구간이 없어요", color = textSecondaryColor(), style = bodyTextStyle())
    }
}

@Composable
fun TrackList(modifier: Modifier = Modifier, tracks: List<Segment>, onClick: (Segment) -> Unit) =
    app.tracklist.TrackScreens.TrackList(
        modifier = modifier,
        track = tracks.map { TrackUiModel(it.start, it.end, false) },
        onClick = { model -> onClick(Segment(model.start, model.end)) },
    )

/** The sheet overlay's name for the detail screen's dismiss action (the order differs so both forms stand). */
@Composable
fun KlassRoomDetailScreen(onDismiss: () -> Unit, modifier: Modifier = Modifier) =
    KlassRoomDetailScreen(modifier = modifier, onDismissRequest = onDismiss)
