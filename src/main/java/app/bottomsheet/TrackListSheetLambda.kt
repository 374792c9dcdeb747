/*
 * Renders the body of a subtitle-track picker: a fixed opt-out row first, then one row per track,
 * each reporting a tap through onTrackSelected. The opt-out row's check mark comes from the
 * constructor's selected flag, while each track row uses that track's own selected field, so the
 * two are decided independently.
 */
package app.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import playback.TextTrack
import app.richtext.StyledText
import app.typography.LocalTypography
import app.typography.toTextStyle
import app.ui.ripple.rippleColor
import app.ui.theme.LocalColors
import app.ui.util.testTag
import com.melroren.qube.R

/**
 * All fields are private vals, so a changed list or selection only shows through a new instance.
 */
internal class TrackListSheetLambda(
    private val tracks: List<TextTrack>,
    private val onTrackSelected: (TextTrack) -> Unit,
    private val selected: Boolean,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Every row, the opt-out one included, starts from this modifier, so UI tests find all
        // rows under one tag and tell them apart only by position or text.
        val itemModifier =
            Modifier.testTag("list_item_text_track").fillMaxWidth()
        val typography = LocalTypography.current
        val colors = LocalColors.current
        // Converted once per composition and reused for every label, so all rows share one style.
        val textStyle = typography.span2.toTextStyle()
        // Navigation-bar padding keeps the last row clear of the system bar.
        Column(
            modifier = Modifier.navigationBarsPadding(),
        ) {
            // "No subtitles" entry
            Row(
                modifier =
                    itemModifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(color = rippleColor()),
                            onClick = {
                                onTrackSelected(
                                    TextTrack(
                                        id = "",
                                        label = "",
                                        isDefault = false,
                                        selected = false,
                                    ),
                                )
                            },
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 with fill gives the label all the width the icon leaves, which pushes
                // the check mark to the row's end.
                Column(
                    modifier = Modifier.weight(1f, fill = true),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The label here is fixed text, and tapping this row sends a newly built
                    // TextTrack with empty id and label and both flags false, not an entry of
                    // tracks.
                    StyledText(
                        modifier = Modifier.padding(vertical = 4.dp),
                        text = "사용 안함",
                        color = colors.shadow,
                        style = textStyle,
                    )
                }
                // Driven by the constructor flag, not by any track, so this row can show a check
                // while a track row shows one too.
                if (selected) {
                    Icon(
                        painter = painterResource(id = R.drawable.check_20),
                        contentDescription = "selected_text_track",
                        tint = colors.secondary,
                    )
                }
            }

            // Rows follow the list's order, and an empty list leaves only the opt-out row.
            for (track in tracks) {
                // remember inside the loop is keyed by call position, so each interaction source
                // stays with a row index rather than with a particular track.
                Row(
                    modifier =
                        itemModifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(color = rippleColor()),
                                onClick = { onTrackSelected(track) },
                            )
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.weight(1f, fill = true),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        StyledText(
                            modifier = Modifier.padding(vertical = 4.dp),
                            text = track.label,
                            color = colors.shadow,
                            style = textStyle,
                        )
                    }
                    // Each track's own flag decides its mark, so several tracks marked selected
                    // would all show one.
                    if (track.selected) {
                        Icon(
                            painter = painterResource(id = R.drawable.check_20),
                            contentDescription = "selected_text_track",
                            tint = colors.secondary,
                        )
                    }
                }
            }
        }
    }
}
