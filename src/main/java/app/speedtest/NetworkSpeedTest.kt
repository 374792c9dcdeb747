/*
 * Shows a network speed test screen: a half-circle gauge with a numeric readout, two bulleted hint
 * lines, a start or restart button and a further info section. The test state and the bandwidth
 * live in remembered Compose state. A button click launches a coroutine on the IO dispatcher that
 * marks the test as checking, zeroes the bandwidth and hands both state holders, plus the dialog
 * host, to SpeedTestLaunchEffect. After each recomposition a SideEffect turns the bandwidth into
 * the gauge's fill fraction and colour, which the Canvas then draws.
 */
package app.speedtest

import alertdialog.LocalAlertDialogHost
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.buttons.ActionButton
import com.melroren.qube.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import palette.errorColor
import palette.gaugeCenterColor
import palette.gaugeTrackColor
import palette.hintTextColor
import palette.primaryTextColor
import palette.secondaryTextColor
import app.richtext.StyledText
import strings.getString
import textstyles.bodyTextStyle
import textstyles.emphasized
import textstyles.labelTextStyle
import textstyles.listTextStyle
import textstyles.regular
import theme.LocalAppColors
import typography.LocalAppTypography

/**
 * Five endpoint URLs that differ only in their final path segment; nothing in this composable
 * reads them directly.
 */
val speedTestUrls = listOf(
    "https://cdn.mirror.example/speedtest/R-0",
    "https://cdn.mirror.example/speedtest/R-1",
    "https://cdn.mirror.example/speedtest/R-2",
    "https://cdn.mirror.example/speedtest/R-3",
    "https://cdn.mirror.example/speedtest/R-4"
)

@Composable
fun SpeedTestScreen() {
    // The scope is tied to this composable, so a running test coroutine is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    val snackbarDisplayer = LocalAlertDialogHost.current
    var progress by remember { mutableFloatStateOf(0f) }
    var gaugeColor by remember { mutableStateOf(Color.Transparent) }
    // The MutableState objects are kept, not only their delegated values, so the same state can be
    // handed to SpeedTestLaunchEffect; reading testState or bandwidth here reads that same object.
    val testStateHolder = remember { mutableStateOf(SpeedTestState.READY) }
    var testState by testStateHolder
    val bandwidthHolder = remember { mutableFloatStateOf(0f) }
    var bandwidth by bandwidthHolder
    val lowSpeedColor = errorColor()
    val mediumSpeedColor = LocalAppColors.current.warning
    val highSpeedColor = LocalAppColors.current.success

    // Gauge fill and colour follow the measured bandwidth; the gauge is full at 20
    SideEffect {
        // For example, bandwidth 10 gives progress 0.5, a 90° sweep and the medium colour; 4.9
        // gives the low colour, and exactly 15 gives the high colour.
        progress = bandwidth / 20f
        if (bandwidth < 5f) {
            gaugeColor = lowSpeedColor
        } else if (bandwidth < 15f) {
            gaugeColor = mediumSpeedColor
        } else {
            gaugeColor = highSpeedColor
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
        SpeedTestToolbar(modifier = Modifier.fillMaxWidth().background(LocalAppColors.current.topBar))
        Column(modifier = Modifier.fillMaxWidth().background(LocalAppColors.current.surface)) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .widthIn(max = 600.dp)
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Only the upper half of the round gauge stays visible
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(256.dp)
                        .height(128.dp)
                        .clip(RoundedCornerShape(0))
                ) {
                    val trackColor = gaugeTrackColor()
                    val centerColor = gaugeCenterColor()
                    // The size(256.dp) request is bounded by the Box's 128dp height, so the canvas
                    // is 256 by 128 and a centre at y = 128dp lies on its bottom edge.
                    Canvas(modifier = Modifier.align(Alignment.Center).size(256.dp)) {
                        // The track is a full disc, and the Box clip hides everything below the
                        // canvas bottom edge.
                        drawCircle(
                            color = trackColor,
                            radius = 256.dp.toPx() / 2,
                            center = center.copy(y = 128.dp.toPx())
                        )
                        // With useCenter the arc is a pie wedge; 180° starts at the left, and the
                        // sweep runs clockwise over the top, so progress 0.5 ends straight up.
                        drawArc(
                            color = gaugeColor,
                            startAngle = 180f,
                            sweepAngle = 180f * progress,
                            useCenter = true,
                            topLeft = Offset(0f, 0f),
                            size = Size(256.dp.toPx(), 256.dp.toPx())
                        )
                        // Drawn last over the wedge and track, this disc is 26dp smaller in radius
                        // and leaves only a 26dp coloured ring visible.
                        drawCircle(
                            color = centerColor,
                            radius = 256.dp.toPx() / 2 - 26.dp.toPx(),
                            center = center.copy(y = 128.dp.toPx())
                        )
                    }
                    Column(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Values of 10 and above drop the decimal, for example 12.34 shows as "12"
                        // while 3.14 shows as "3.1"; the decimal separator follows the default
                        // locale.
                        val result = if (bandwidth >= 10) "%.0f".format(bandwidth) else "%.1f".format(bandwidth)
                        StyledText(
                            text = result,
                            color = if (testState == SpeedTestState.READY)
                                primaryTextColor()
                            else
                                secondaryTextColor(),
                            style = LocalAppTypography.current.display.emphasized()
                        )
                        StyledText(
                            text = getString(R.string.text_network_speed_test_result_unit),
                            color = hintTextColor(),
                            style = labelTextStyle().regular()
                        )
                    }
                }

                val message = buildAnnotatedString {
                    val firstMessage = getString(R.string.text_network_speed_test_support_message_1)
                    val secondMessage = getString(R.string.text_network_speed_test_support_message_2)
                    // Hanging indent keeps wrapped lines aligned past the bullet
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(restLine = listTextStyle().fontSize),
                            lineHeight = listTextStyle().lineHeight
                        )
                    ) {
                        // The bullet is followed by two tabs, and the two messages are split by a
                        // newline inside one paragraph style, so both lines get the same indent
                        // and line height.
                        append("\u2022\t\t")
                        append(firstMessage)
                        append("\n")
                        append("\u2022\t\t")
                        append(secondMessage)
                    }
                }
                StyledText(text = message, color = hintTextColor(), style = bodyTextStyle().regular())

                var testStateText = ""
                // The when covers all three states, so testStateText never stays empty.
                when (testState) {
                    SpeedTestState.READY -> {
                        testStateText = getString(R.string.button_network_speed_test_start)
                    }

                    SpeedTestState.CHECKING -> {
                        testStateText = getString(R.string.button_network_speed_testing)
                    }

                    SpeedTestState.DONE -> {
                        testStateText = getString(R.string.button_network_speed_test_restart)
                    }
                }
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = testStateText,
                    enabled = testState != SpeedTestState.CHECKING
                ) {
                    scope.launch(Dispatchers.IO) {
                        // The state is switched before the measurement starts, so the button
                        // disables and the readout dims right away.
                        testState = SpeedTestState.CHECKING
                        // Resetting to zero empties the gauge and shows the low colour until new
                        // values arrive.
                        bandwidth = 0f
                        // The helper receives the holders, not snapshots of their values, so its
                        // writes to them drive the gauge and button on later recompositions.
                        SpeedTestLaunchEffect(snackbarDisplayer, testStateHolder, bandwidthHolder)
                    }
                }
                SpeedInfo()
            }
        }
    }
}
