/*
 * Shows a scrolling list of tracks, each labeled with its start–end time range, under the
 * touch-guide header. TrackList builds key, content-type and click-action objects from the same
 * list for each index. It then hands each track to TrackItem, which only lays out the text, the
 * "재생 중" label and the arrow icon. A selected track gets a different background, text color and
 * label. Clicks pass the track at that index to onClick.
 */
package app.tracklist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melroren.qube.R

object TrackScreens {

    @Composable
    fun TrackList(
        modifier: Modifier = Modifier,
        track: List<TrackUiModel>,
        onClick: (TrackUiModel) -> Unit = NoOpTrackClick
    ) {
        // The height cap gives the list a finite maximum height. A LazyColumn can then sit inside
        // a vertically scrolling parent, which would otherwise give it an unbounded height.
        LazyColumn(
            modifier = modifier.heightIn(max = 2000.dp),
            contentPadding = PaddingValues(16.dp)
        ) {
            // The guide is a separate first item with no key, so the indices below count only the
            // tracks, starting at 0.
            item(content = GuideSingletons.guideLambda)
            // Keys join start and isSelect: a selected track starting at 30 gets the key
            // "30_true". Two tracks with the same start and selection state would give duplicate
            // keys, which LazyColumn rejects.
            items(
                count = track.size,
                key = TrackKeyFactory(track),
                contentType = TrackContentTypeFactory(track)
            ) { index ->
                val item = track[index]

                // This remembered source belongs to the item's key. When isSelect flips, the key
                // changes and a new source is created.
                val interactionSource = remember { MutableInteractionSource() }

                // The action holds the index and the list, and calls onClick with track[index]
                // when it runs.
                val onClickAction = TrackSelectAction(index, track, onClick)

                val backgroundColor = if (track[index].isSelect) {
                    ColorSource.selectedBackground()
                } else {
                    ColorSource.defaultBackground()
                }

                // Clickable comes before background and padding, so the click area and ripple
                // cover the whole padded row.
                TrackItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = rememberRipple(),
                            onClick = onClickAction
                        )
                        .background(backgroundColor)
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
                    item = item
                )
            }
        }
    }

    @Composable
    fun TrackItem(modifier: Modifier = Modifier, item: TrackUiModel) {
        // The inner row takes the remaining width through its weight, which pins the arrow icon to
        // the end of the row.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The time range is built by formatting start and end separately and joining them
                // with " - ".
                val text = "${TrackUiModel.formatTime(item.start)} - ${TrackUiModel.formatTime(item.end)}"
                StyledText(
                    text = text,
                    color = if (item.isSelect) ColorSource.selectedText() else ColorSource.defaultText(),
                    style = QubeTypography.titleStyle().emphasized()
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Only the selected track gets the "재생 중" label.
                if (item.isSelect) {
                    StyledText(
                        text = "재생 중",
                        color = ColorSource.span5(),
                        style = LocalQubeTextStyles.current.label.emphasized()
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.arrow_right_20),
                contentDescription = "go_to_play_track",
                modifier = Modifier.size(20.dp)
            )
        }
    }


}
