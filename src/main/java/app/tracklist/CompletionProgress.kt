/*
 * Renders one rounded card per completion model, stacked in a column with 8dp between cards. Each
 * card shows a small progress ring with a "count/maxCount" label beside it and the model's
 * description text below. The card's background depends on whether the model is completed. The
 * composable keeps no state of its own and redraws only from the list it is given.
 */
package app.tracklist

import app.galvavik.KlassRoomDetailModel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

object CompletionProgress {
    @Composable
    fun showProgress(
        modifier: Modifier,
        klassCompletionModels: List<KlassRoomDetailModel.KlassCompletionModel>
    ) {
        // An empty list gives an empty column that still takes the caller's modifier.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Cards appear in list order and have no keys, so their identity follows their
            // position in the list.
            klassCompletionModels.forEach { model ->
                val color = if (model.isCompleted) {
                    // Completed models reuse the same selected background as the selected rows in
                    // the track list.
                    ColorSource.selectedBackground()
                } else {
                    ColorSource.incompleteBackground()
                }
                // Clip comes before background so the fill gets rounded corners. Padding comes
                // after background so the 12dp inset falls inside the colored area.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(color)
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // progressRate is read as a percentage, so a rate of 75 gives a ring
                        // progress of 0.75. The lambda form reads the value when the ring is
                        // drawn.
                        CircularProgressIndicator(
                            progress = { model.progressRate / 100f },
                            modifier = Modifier.size(20.dp),
                            color = ColorSource.span5(),
                            strokeWidth = 5.dp,
                            trackColor = ColorSource.progressTrack(),
                            strokeCap = StrokeCap.Round
                        )
                        // With count 3 and maxCount 5, this shows "3/5개 완료".
                        StyledText(
                            text = "${model.count}/${model.maxCount}개 완료",
                            color = ColorSource.defaultText(),
                            style = QubeTypography.captionStyle().normal()
                        )
                    }
                    StyledText(
                        text = model.completionDescription,
                        color = ColorSource.defaultText(),
                        style = QubeTypography.captionStyle().normal()
                    )
                }
            }
        }
    }
}
