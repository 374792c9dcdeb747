package app.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.model.video.Resolution
import app.richtext.StyledText
import app.style.toAppTextStyle
import app.typography.TypographyProvider
import app.ui.theme.rippleColor
import app.ui.util.testTag
import playback.TextTrack
import ui.theme.ThemeDefaults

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

@OptIn(ExperimentalMaterial3Api::class)
/** Lists "off" and the stream's caption tracks, the selected one checked; a tap reports the track (null for off). */
@Composable
fun CaptionSheet(
    captions: List<TextTrack>,
    onDismiss: () -> Unit,
    onSelected: (TextTrack?) -> Unit,
) {
    bottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.navigationBarsPadding()) {
            CaptionRow(label = "사용 안 함", selected = captions.none { it.isSelected }) { onSelected(null) }
            captions.forEach { track ->
                CaptionRow(label = track.label, selected = track.isSelected) { onSelected(track) }
            }
        }
    }
}

@Composable
private fun CaptionRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.testTag("list_item_closed_caption").fillMaxWidth()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(color = rippleColor()), onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(
            modifier = Modifier.weight(1f),
            color = ThemeDefaults.defaultTheme.current.getShadow(),
            style = TypographyProvider.typography.current.span2.toAppTextStyle(),
            text = label,
        )
        if (selected) {
            Icon(painter = painterResource(R.drawable.check_20), contentDescription = "selected_caption", tint = ThemeDefaults.defaultTheme.current.getSecondary())
        }
    }
}
