/*
 * Draws a fixed two-column reference table inside a 1dp rectangular border. A narrow column lists
 * speed tiers and a column three times as wide lists the matching playback outcomes. Both columns
 * stack a subtitle and three texts with dividers between them in the same order. The nth speed
 * entry therefore sits beside the nth outcome only while both columns keep the same sequence and
 * equal text heights.
 */
package app.speedtest

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import theme.dividerColor

@Composable
fun SpeedInfo(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = 1.dp,
                color = dividerColor(),
                shape = RectangleShape
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Read once inside the Row scope so that the dividers and the drawn separator share the
        // outer border's colour.
        val borderColor = dividerColor()

        // A weight of 1 against the right column's weight of 3 gives this column a quarter of the
        // row width, for example 100dp of a 400dp row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 속도
            SpeedTestSubtitle(
                text = "속도"
            )
            Divider(color = borderColor)
            SpeedTestText(
                text = "15Mbps 이상"
            )
            Divider(color = borderColor)
            SpeedTestText(
                text = "5~ 15Mbps"
            )
            Divider(color = borderColor)
            SpeedTestText(
                text = "5Mbps 이하"
            )
        }

        Column(
            modifier = Modifier
                .weight(3f)
                .drawWithContent {
                    // The content is drawn first so that the separator rect lands on top of it.
                    // The rect is 1dp wide and spans the column's full measured height, which
                    // forms the inner vertical line between the columns.
                    drawContent()
                    // Left border line separating the two columns
                    drawRect(
                        color = borderColor,
                        topLeft = Offset(0f, 0f),
                        size = Size(1.dp.toPx(), size.height)
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 결과
            SpeedTestSubtitle(
                text = "결과"
            )
            // Each divider here mirrors one in the left column, which keeps the rows of both
            // columns level.
            Divider(color = borderColor)
            SpeedTestText(
                text = "FHD 영상을 안정적으로 시청할 수 있음"
            )
            Divider(color = borderColor)
            SpeedTestText(
                text = "화질이 낮아지거나 버퍼링이 발생할 수 있음"
            )
            Divider(color = borderColor)
            SpeedTestText(
                text = "영상을 재생하기에 무리가 있음"
            )
        }
    }
}
