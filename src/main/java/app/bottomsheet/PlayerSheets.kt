package app.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import app.model.video.Resolution
import playback.TextTrack

/** The player screen's call of the speed sheet. */
@Composable
fun showSpeedSheet(
    onDismiss: () -> Unit,
    speed: Float,
    videoSpeed: Float,
    onSpeedSelected: (Float) -> Unit,
    speeds: List<Float>,
) = showSpeedSheet(
    onDismissRequest = onDismiss,
    selectedSpeed = speed,
    defaultSpeed = videoSpeed,
    onSpeedSelected = { it?.let(onSpeedSelected) },
    supportedSpeedRange = speeds,
)

/** The player screen's call of the resolution sheet: resolutions are picked by their order. */
@Composable
fun ResolutionSheet(
    resolutions: List<Resolution>,
    selected: Int,
    onSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) = showResolutionSheet(
    availableResolutions = resolutions,
    selectedOrder = selected,
    onClickResolutionChange = onSelected,
    onDismissRequest = onDismiss,
)

/** The player screen's name for the caption sheet: "off" (reported as null) and the stream's caption tracks. */
@Composable
fun CaptionSheet(
    captions: List<TextTrack>,
    onDismiss: () -> Unit,
    onSelected: (TextTrack?) -> Unit,
) = TrackListSheet(
    tracks = captions,
    onDismiss = onDismiss,
    onTrackSelected = { onSelected(it.takeIf { track -> track.language.isNotEmpty() }) },
)

/** Lists "off" and the caption tracks, each selected one checked; a tap reports the track. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackListSheet(
    tracks: List<TextTrack>,
    onDismiss: () -> Unit,
    onTrackSelected: (TextTrack) -> Unit,
) = bottomSheet(onDismissRequest = onDismiss) {
    TrackListSheetLambda(tracks, onTrackSelected, selected = tracks.none { it.isSelected })(this)
}

/** The "off" entry of the caption list: a track with no language. */
internal fun TextTrack(id: String, label: String, isDefault: Boolean, selected: Boolean) =
    TextTrack(label = label, language = id, isSelected = selected, isDefault = isDefault)

internal val TextTrack.selected: Boolean get() = isSelected
