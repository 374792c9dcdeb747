/*
 * Draws a bottom sheet of player settings with a playback speed row, a resolution row and a closed
 * caption row. The caller passes in every current value and every click callback. The sheet keeps
 * no state of its own beyond the remembered interaction sources. Each tap is handed straight back
 * to the caller, and the sheet changes only when it is recomposed with new arguments. The
 * resolution row appears only when the media has more than one resolution, and the caption row
 * only when captions are enabled.
 */
package app.callbacks2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.QBottomSheet
import app.colors.ColorProvider
import app.labelchip.secondaryChip
import app.media2.Media2
import playback.TextTrack
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.typography.toTextStyle
import app.ui.toggle.ToggleSwitch
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import app.ui.util.testTag
import com.melroren.qube.R
import java.text.DecimalFormat
import java.text.Format
import ui.theme.listItemBackgroundColor
import ui.theme.rippleColor

/**
 * When the resolution row is shown, resolutionIndex must equal the order of some entry in
 * media.resolution, because the lookup below uses first and throws NoSuchElementException when
 * nothing matches.
 */
@Composable
fun SettingsSheet(
    onDismissRequest: () -> Unit,
    media: Media2,
    defaultSpeed: Float,
    speed: Float,
    isClosedCaptionEnabled: Boolean,
    onClickSpeedChange: () -> Unit,
    onClickTextTrack: () -> Unit,
    textTracks: List<TextTrack>,
    onClickResolutionChange: () -> Unit,
    resolutionIndex: Int,
) {
    QBottomSheet(
        onDismissRequest = onDismissRequest,
    ) {
        // The pattern keeps at most two fraction digits and drops trailing zeros, so 1.0f becomes
        // "1", 1.25f stays "1.25" and 1.333f becomes "1.33". The formatter is created inside the
        // sheet content, so it is built again on every recomposition.
        val decimalFormat: Format = DecimalFormat("#.##")
        val speedString = decimalFormat.format(speed)
        Column(
            modifier = Modifier
                .navigationBarsPadding(),
        ) {
            // The speed row is always shown. Each clickable row remembers its own
            // MutableInteractionSource at its place in the composition, which keeps the ripple
            // state across recompositions.
            Row(
                modifier = Modifier
                    .testTag("list_item_playback_speed")
                    .background(listItemBackgroundColor())
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(color = rippleColor()),
                        onClick = { onClickSpeedChange() },
                    )
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the leftover width, which pushes the value text
                // and the arrow to the end of the row.
                StyledText(
                    modifier = Modifier.weight(1f),
                    text = getStringOrEmpty(R.string.bottom_sheet_playback_speed_primary),
                    color = ColorProvider.colors.textPrimary,
                    style = TypographyProvider.typography.paragraph1.toTextStyle(),
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Speed is compared to defaultSpeed with exact float equality. Only an exact
                    // match picks the "default" string resource, and both resources get the same
                    // formatted speed as their argument.
                    StyledText(
                        text = if (speed == defaultSpeed) {
                            getFormattedStringOrEmpty(R.string.bottom_sheet_item_playback_speed_default, speedString)
                        } else {
                            getFormattedStringOrEmpty(R.string.bottom_sheet_item_playback_speed, speedString)
                        },
                        color = ColorProvider.colors.textPrimary,
                        style = TypographyProvider.typography.paragraph2.toTextStyle(),
                    )
                    Icon(
                        painter = painterResource(R.drawable.arrow_right_20),
                        contentDescription = "동영상 재생 속도",
                        tint = ColorProvider.colors.textPrimary,
                    )
                }
            }
            // With zero or one resolution there is nothing to choose from, so the whole row is
            // left out.
            if (media.resolution.size > 1) {
                Row(
                    modifier = Modifier
                        .testTag("list_item_resolution_change")
                        .background(listItemBackgroundColor())
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(color = rippleColor()),
                            onClick = { onClickResolutionChange() },
                        )
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StyledText(
                        modifier = Modifier.weight(1f),
                        text = "해상도 설정",
                        color = ColorProvider.colors.textPrimary,
                        style = TypographyProvider.typography.paragraph1.toTextStyle(),
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Finds the selected entry by matching its order field against
                        // resolutionIndex, not by its position in the list.
                        val resolution = media.resolution.first { it.order == resolutionIndex }
                        // An entry with height -1 is shown with the last entry's label in
                        // parentheses, so labels "A" and last "B" give "A (B)". Only this branch
                        // draws the arrow icon; other entries show just their label.
                        if (resolution.height == -1) {
                            StyledText(
                                text = "${resolution.label} (${media.resolution.last().label})",
                                color = ColorProvider.colors.textPrimary,
                                style = TypographyProvider.typography.paragraph2.toTextStyle(),
                            )
                            Icon(
                                painter = painterResource(R.drawable.arrow_right_20),
                                contentDescription = "동영상 재생 속도",
                                tint = ColorProvider.colors.textPrimary,
                            )
                        } else {
                            StyledText(
                                text = resolution.label,
                                color = ColorProvider.colors.textPrimary,
                                style = TypographyProvider.typography.paragraph2.toTextStyle(),
                            )
                        }
                    }
                }
            }
            // The caption row exists only while isClosedCaptionEnabled is true. Its title sits
            // beside a beta chip in a nested row that takes the free width.
            if (isClosedCaptionEnabled) {
                Row(
                    modifier = Modifier
                        .testTag("list_item_closed_caption")
                        .background(listItemBackgroundColor())
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(color = rippleColor()),
                            onClick = onClickTextTrack,
                        )
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StyledText(
                            text = getStringOrEmpty(R.string.bottom_sheet_closed_caption_primary),
                            color = ColorProvider.colors.textPrimary,
                            style = TypographyProvider.typography.subtitle.toTextStyle(),
                        )
                        // The chip sits 4.dp from the title because of the spacedBy arrangement on
                        // this inner row.
                        secondaryChip(text = getStringOrEmpty(R.string.label_beta))
                    }
                    // Any count other than one uses the list-style display, and that includes an
                    // empty list. With no tracks, firstOrNull finds nothing and the fixed fallback
                    // label is shown.
                    if (textTracks.size != 1) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Shows the label of the first track marked selected. If several
                            // tracks are selected, the later ones are ignored, and if none is
                            // selected the fallback label is used.
                            StyledText(
                                text = textTracks.firstOrNull { it.selected }?.label ?: "사용 안 함",
                                color = ColorProvider.colors.textPrimary,
                                style = TypographyProvider.typography.paragraph2.toTextStyle(),
                            )
                            // The arrow is drawn only in the list-style branch. The single-track
                            // case shows a ToggleSwitch instead.
                            Icon(
                                painter = painterResource(R.drawable.arrow_right_20),
                                contentDescription = "동영상 자막",
                                tint = ColorProvider.colors.textPrimary,
                            )
                        }
                    } else {
                        // A single track is toggled on or off instead of picked from a list
                        ToggleSwitch(checked = textTracks.last().selected, onClick = onClickTextTrack)
                    }
                }
            }
        }
    }
}
