package app.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle
import app.media2.Media
import app.typography.Typography
import playback.TextTrack

/** The player screen's call of the settings sheet. */
@Composable
fun PlayerSettingsSheet(
    onDismiss: () -> Unit,
    media: Media,
    videoSpeed: Float,
    speed: Float,
    hasCaptions: Boolean,
    onSpeedClick: () -> Unit,
    onCaptionClick: () -> Unit,
    captions: List<TextTrack>,
    onResolutionClick: () -> Unit,
    selectedResolution: Int,
) = SettingsSheet(
    onDismissRequest = onDismiss,
    media = media,
    defaultSpeed = videoSpeed,
    speed = speed,
    isClosedCaptionEnabled = hasCaptions,
    onClickSpeedChange = onSpeedClick,
    onClickTextTrack = onCaptionClick,
    textTracks = captions,
    onClickResolutionChange = onResolutionClick,
    resolutionIndex = selectedResolution,
)

// The settings sheet reads the provided typography's styles and a track's selection under these names.

internal val ProvidableCompositionLocal<Typography>.paragraph1: TextStyle @Composable get() = current.paragraph1
internal val ProvidableCompositionLocal<Typography>.paragraph2: TextStyle @Composable get() = current.paragraph2
internal val ProvidableCompositionLocal<Typography>.subtitle: TextStyle @Composable get() = current.subtitle
internal val TextTrack.selected: Boolean get() = isSelected
