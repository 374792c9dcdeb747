/*
 * Draws a seekable progress strip and turns raw touch events into seek callbacks. The touch
 * handler maps the pointer x to a fraction of the measured bar width, reports positions during the
 * drag through onSeeking, and reports the final position through onSeekTo on release. A remembered
 * touch flag animates the strip thickness. Once that animated thickness passes 4dp, drawing
 * follows the touch fraction instead of the player position, and a label above the strip shows the
 * target time. Only the idle branch draws the round thumb.
 */
package app.ui.button

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import android.view.MotionEvent
import app.richtext.StyledText
import app.license.formatDuration
import app.typography.LocalAppTypography
import app.ui.util.dpToPx
import app.ui.util.pxToDp
import app.ui.util.testTag
import ui.theme.LocalAppColors
import ui.theme.controlButtonColor

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TimeBar(
    modifier: Modifier = Modifier,
    height: Dp,
    duration: Long,
    position: Long,
    bufferedPosition: Long,
    onSeekTo: (Long) -> Unit,
    onSeeking: (Long) -> Unit,
) {
    // Starting at 1x1 gives the touch handler a nonzero width to divide by until onSizeChanged
    // reports the real size.
    var barSize by remember { mutableStateOf(IntSize(1, 1)) }
    val durationFloat = duration.toFloat()
    // For example, position 30000 of duration 120000 gives 0.25, so the played segment covers a
    // quarter of the width.
    val realFraction = position / durationFloat
    val bufferFraction = bufferedPosition / durationFloat
    // This flag is true only from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. It only drives the
    // thickness animation; the branch below is chosen from the animated value.
    var touchFraction by remember { mutableStateOf(false) }
    // Holds the last touch position as 0..1 and keeps that value after release.
    var fraction by remember { mutableStateOf(0f) }

    Box(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight().align(Alignment.BottomCenter).pointerInteropFilter { motionEvent: MotionEvent ->
            val barWidth = barSize.width.toFloat()
            when (motionEvent.action) {
                MotionEvent.ACTION_MOVE -> {
                    // With x = 540 on a 1080px bar the fraction is 0.5, so a duration of 80000
                    // sends 40000 to onSeeking. Touches left or right of the bar clamp to 0 or 1.
                    fraction = (motionEvent.x / barWidth).coerceIn(0f, 1f)
                    onSeeking((fraction * durationFloat).toLong())
                }
                MotionEvent.ACTION_DOWN -> {
                    fraction = (motionEvent.x / barWidth).coerceIn(0f, 1f)
                    onSeeking((fraction * durationFloat).toLong())
                    touchFraction = true
                }
                MotionEvent.ACTION_UP -> {
                    // Only a release commits a seek through onSeekTo. A cancel just clears the
                    // flag and sends nothing.
                    fraction = motionEvent.x / barWidth
                    fraction = fraction.coerceIn(0f, 1f)
                    onSeekTo((fraction * durationFloat).toLong())
                    touchFraction = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    touchFraction = false
                }
            }
            // Returning true consumes every event, including ACTION_DOWN, which keeps the
            // gesture's later move and up events coming to this handler.
            true
        }.onSizeChanged {
            barSize = it
        }) {
            // The thickness moves linearly over 200ms between 3dp and 10dp. Its pixel value,
            // thumbSize, is the drawn strip height in both branches.
            val thumbDpSize by animateDpAsState(if (touchFraction) 10.dp else 3.dp, animationSpec = tween(200, easing = LinearEasing), label = "")
            val thumbSize = thumbDpSize.dpToPx()

            val progressColor = LocalAppColors.current.primary
            // Both colours hold the same value, so the buffered rect drawn over the full-width
            // track at half alpha looks darker where the two overlap.
            val color = LocalAppColors.current.secondary.copy(alpha = 0.5f)
            val foregroundColor = LocalAppColors.current.secondary.copy(alpha = 0.5f)

            // While seeking the bar follows the touch and shows the target time above it
            if (thumbDpSize > 4.dp) {
                Canvas(
                    modifier = Modifier.fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    // Places the strip so its bottom edge sits height above the canvas bottom.
                    // Rects paint in order, track then buffer then progress, so each covers the
                    // previous one.
                    val barTop = size.height - thumbSize - height.toPx()
                    drawRect(
                        color = foregroundColor,
                        topLeft = Offset(0f, barTop),
                        size = Size(width = size.width, height = thumbSize),
                    )
                    drawRect(
                        color = color,
                        topLeft = Offset(0f, barTop),
                        size = Size(width = size.width * bufferFraction, height = thumbSize),
                    )
                    // While dragging, the progress width comes from the touch fraction rather than
                    // realFraction.
                    drawRect(
                        color = progressColor,
                        topLeft = Offset(0f, barTop),
                        size = Size(width = size.width * fraction, height = thumbSize),
                    )
                }
                // The text width is only known after the first layout, so on the first frame the
                // label is centred using width zero.
                var textSize by remember { mutableStateOf(IntSize.Zero) }
                // The x offset centres the label on the touch point: fraction 0.5 on a 360dp bar
                // with 48dp text gives 180 - 24 = 156dp. The y offset lifts it 16dp plus height.
                StyledText(
                    modifier = Modifier.testTag("time_bar_seek_to_text")
                        .align(Alignment.BottomStart)
                        .offset(x = fraction * barSize.width.pxToDp() - textSize.width.pxToDp() / 2, y = -16.dp - height)
                        .onSizeChanged { textSize = it },
                    text = formatDuration((fraction * durationFloat).toLong()),
                    color = controlButtonColor(),
                    fontSize = LocalAppTypography.current.labelSize.sp,
                )
            } else {
                // In the idle branch, progress and thumb follow the player's realFraction.
                Canvas(
                    modifier = Modifier.fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    val barTop = size.height - thumbSize - height.toPx()
                    drawRect(
                        color = foregroundColor,
                        topLeft = Offset(0f, barTop),
                        size = Size(width = size.width, height = thumbSize),
                    )
                    drawRect(
                        color = color,
                        topLeft = Offset(0f, barTop),
                        size = Size(width = size.width * bufferFraction, height = thumbSize),
                    )
                    // The thumb circle keeps a fixed 6dp radius, centred on the strip's vertical
                    // middle at the played edge.
                    drawRect(
                        color = progressColor,
                        topLeft = Offset(0f, barTop),
                        size = Size(width = size.width * realFraction, height = thumbSize),
                    )
                    // thumb
                    drawCircle(color = progressColor, radius = 6.dp.toPx(), center = Offset(size.width * realFraction, size.height - thumbSize / 2 - height.toPx()))
                }
            }
        }
    }
}
