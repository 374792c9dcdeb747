/*
 * Draws a lesson's download button whose icon and tap action both follow the LessonUIModel flags,
 * checked in the same order: completed first, then downloading, else idle. Taps become delete,
 * cancel or start-download callbacks on the model. A local countdown ticks down once a second, and
 * starting a download sets it to 3. While it is above zero, taps are ignored and the idle state
 * shows a spinner, which covers the gap until the model reports downloading.
 */
package app.curriculum.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.lesson.model.LessonUIModel
import app.ui.util.testTag
import com.melroren.qube.R
import kotlinx.coroutines.delay
import ui.theme.ThemeDefaults

@Composable
fun DownloadIcon(modifier: Modifier = Modifier, lessonUIModel: LessonUIModel) {
    // Starts at 0 and is decremented every second with no floor, so it runs negative while idle;
    // only values above 0 matter to the checks below. Example: a tap half a second before a tick
    // sets 3, then ticks give 2, 1 and 0, so taps are blocked for about 2.5 seconds; the window
    // falls between 2 and 3 seconds depending on tick timing.
    val countdown = remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) {
        delay(1000)
        while (true) {
            countdown.intValue--
            delay(1000)
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier
            .testTag("button_curriculum_lesson_download")
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false),
                onClick = {
                    // 다운로드를 시작한 뒤 약 3초 동안은 중복 다운로드 방지 위해 딜레이. 더블클릭으로 다운로드 취소 방지
                    if (countdown.intValue <= 0) {
                        if (lessonUIModel.isDownloadCompleted) {
                            lessonUIModel.onClickDeleteDownload()
                        } else if (lessonUIModel.isDownloading) {
                            lessonUIModel.onClickCancelDownload()
                        } else {
                            countdown.intValue = 3
                            lessonUIModel.onClickDownload()
                        }
                    }
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {

        if (lessonUIModel.isDownloadCompleted) {
            Icon(
                painter = painterResource(R.drawable.video_download_completed_32),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = ThemeDefaults.defaultTheme.textSecondary
            )
        } else if (lessonUIModel.isDownloading) {
            // A percentage of exactly 0 shows an indeterminate spinner, and any other value shows
            // a full ring plus a pie sector for the progress.
            if (lessonUIModel.downloadPercentage == 0) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    color = ThemeDefaults.defaultTheme.textSecondary,
                    strokeWidth = 2.dp
                )
            } else {
                val color = ThemeDefaults.defaultTheme.textSecondary
                CircularProgressIndicator(
                    progress = 1f,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(7.dp),
                    color = ThemeDefaults.defaultTheme.textSecondary,
                    strokeWidth = 2.dp
                )
                // Draw progress percentage pie chart
                Canvas(modifier = Modifier.fillMaxSize().padding(7.dp)) {
                    // Percent maps to degrees, so 25 gives 360 * 25 / 100f = 90, a quarter sector;
                    // the arc starts at 270 degrees, the top, in Compose's clockwise angle system
                    // where 0 points right.
                    val swipeAngleDegree = 360 * lessonUIModel.downloadPercentage / 100f
                    val stroke = 1.dp.toPx()
                    // Offsetting by 1 dp and shrinking by 2 dp keeps the pie 1 dp inside the
                    // ring's 7 dp-padded bounds on every side.
                    drawArc(
                        color = color,
                        startAngle = 270f,
                        sweepAngle = swipeAngleDegree,
                        useCenter = true,
                        topLeft = Offset(stroke, stroke),
                        size = Size(
                            width = size.width - 2.dp.toPx(),
                            height = size.height - 2.dp.toPx()
                        )
                    )
                }
            }
        } else {
            if (countdown.intValue > 0) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    color = ThemeDefaults.defaultTheme.textSecondary,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.vedio_download_32),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = ThemeDefaults.defaultTheme.textSecondary
                )
            }
        }

    }
}
