/*
 * Renders a bordered, tappable card that summarizes a video item from a QuestionDetailUiModel,
 * with up to two stacked rows. The first row is optional and shows a video icon beside klassTitle.
 * The second row appears only when a playback position exists: a fixed label, the title on one
 * ellipsized line, a thin vertical divider, and the position as a clock string.
 * isVisibleKlassTitle and a null or non-null position control each row on its own, so the card can
 * show both, either or neither. Any tap on the card calls onClickTarget.
 */
package ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.theme.ColorScheme
import app.question3.QuestionDetailUiModel
import app.richtext.StyledText
import textstyle.TextStyleDefaults
import ui.theme.ThemeDefaults
import app.typography.TypographyProvider
import com.melroren.qube.R

@Composable
fun CallDetailContent(modifier: Modifier = Modifier, detail: QuestionDetailUiModel, onClickTarget: () -> Unit) {
    // The caller's modifier sizes and places the outer Box, while the Column inside draws the card
    // itself, so outside spacing never ends up inside the border.
    Box(modifier = modifier){
        // Modifier order matters here: the border comes before clickable and padding, so it sits
        // on the outer edge, the tap area covers the whole card, and the 12dp padding falls inside
        // the border.
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .wrapContentHeight()
                .border(
                    width = 1.dp,
                    color = ColorScheme.outline(),
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable(
                    onClick = {onClickTarget.invoke()}
                )
                .padding(all = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if(detail.isVisibleKlassTitle){
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.video_20),
                        contentDescription = "video_icon",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(20.dp),
                        tint = ColorScheme.iconTint(),
                    )
                    // weight(1f) gives the title all the width left after the 20dp icon and its
                    // 4dp gap. A null klassTitle shows as empty text, but the icon row still
                    // appears.
                    StyledText(
                        modifier = Modifier
                            .weight(1f),
                        text = detail.klassTitle?:"",
                        color = ThemeDefaults.defaultTheme.current.caption,
                        style = TextStyleDefaults.regular(
                            TypographyProvider.localTypography.current.span4
                        ),
                    )
                }
            }
            // Copying the position into a local val lets the compiler smart-cast it to non-null
            // inside the if block.
            val position = detail.position
            if(position != null){
                // The 24dp start inset equals the 20dp icon plus its 4dp end padding, so this row
                // lines up with the header text when the header is shown.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = if (detail.isVisibleKlassTitle) 24.dp else 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StyledText(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(end = 4.dp),
                        text = "동영상",
                        color = ThemeDefaults.defaultTheme.current.hint,
                        style = TextStyleDefaults.emphasized(
                            TypographyProvider.localTypography.current.span4
                        ),
                    )
                    // This inner Row takes the width left after the label, so the title, divider
                    // and time share it.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With fill = false the title can shrink and ellipsize when space runs
                        // out. When it is short it keeps its natural width, so the divider and
                        // time follow right after it instead of being pushed to the far edge.
                        StyledText(
                            modifier = Modifier
                                .weight(1f, fill = false),
                            text = detail.title?:"",
                            color = ThemeDefaults.defaultTheme.current.hint,
                            style = TextStyleDefaults.regular(
                                TypographyProvider.localTypography.current.span4
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .wrapContentWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The color is read here in composable scope, so the draw block below
                            // only uses a plain captured value.
                            val lineColor = ColorScheme.outline()
                            // Vertical divider between the title and the playback position
                            Canvas(
                                Modifier
                                    .padding(
                                        horizontal = 8.dp,
                                    )
                                    .height(12.dp)
                                    .width(1.dp)) {
                                // Placing the line at half the stroke width centres a 1dp stroke
                                // in the 1dp-wide canvas, and it runs the full 12dp height.
                                val strokeWidth = 1.dp.toPx()
                                drawLine(
                                    color = lineColor,
                                    start = Offset(
                                        x = strokeWidth / 2,
                                        y = 0f,
                                    ),
                                    end = Offset(
                                        x = strokeWidth / 2,
                                        y = size.height
                                    ),
                                    strokeWidth = strokeWidth
                                )
                            }
                            // The position is taken as milliseconds and integer division
                            // truncates. For example, 3,725,500 gives 3725 seconds: hours 1,
                            // minutes (3725 % 3600) / 60 = 2, secs 5.
                            val seconds = position / 1000
                            val hours = seconds / 3600
                            val minutes = (seconds % 3600) / 60
                            val secs = seconds % 60
                            // Hours appear only when non-zero, so 3,725,500 renders "01:02:05"
                            // while 95,000 renders "01:35". %02d is a minimum width, so 100 or
                            // more hours prints every digit.
                            StyledText(
                                text = if (hours > 0) String.format(
                                    "%02d:%02d:%02d",
                                    hours,
                                    minutes % 60,
                                    secs % 60
                                ) else {
                                    String.format("%02d:%02d", minutes % 60, secs % 60)
                                },
                                color = ThemeDefaults.defaultTheme.current.hint,
                                style = TextStyleDefaults.regular(
                                    TypographyProvider.localTypography.current.span4
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
