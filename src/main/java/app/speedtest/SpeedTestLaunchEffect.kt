/*
 * Runs a bandwidth test over each URL in speedTestUrls, publishing the running average into a
 * Compose float state while the status state moves from CHECKING to DONE. SpeedTestLaunchEffect
 * blocks on BandwidthTestRunner, whose run wraps BandwidthSampler in a two-minute timeout; a
 * failure zeroes the bandwidth and shows a dialog, and either way a Sentry user feedback records
 * the samples.
 */
package app.speedtest

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.alertdialog.AlertDialogHost as AlertDialogState
import app.alertdialog.AlertDialogData
import io.sentry.Sentry
import io.sentry.UserFeedback
import app.network.LocalServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Run the bandwidth speed test and wait until it has finished
 */
suspend fun SpeedTestLaunchEffect(
    snackbarHostState: AlertDialogState,
    statusState: MutableState<SpeedTestStatus>,
    bandwidthState: MutableFloatState,
) = runBlocking {
    BandwidthTestRunner(
        snackbarHostState,
        statusState,
        bandwidthState,
    ).run()
}

/**
 * Runs the bandwidth test and handles errors while doing it
 *
 * [BandwidthSampler] is used to download files and measures time speed to download
 */
private class BandwidthTestRunner(
    private val snackbarHostState: AlertDialogState,
    private val statusState: MutableState<SpeedTestStatus>,
    private val bandwidthState: MutableFloatState,
) {
    class BandwidthSampler(
        private val bandwidths: ArrayList<Float>,
        private val pendingBandwidthState: MutableFloatState,
    ) {
        suspend fun run() {
            // Probes the URLs one after another, moving each download to Dispatchers.IO, and
            // updates the state after every probe so the UI shows a running average.
            speedTestUrls.forEach { downloadUrl ->
                val speedMBS = withContext(Dispatchers.IO) {
                    SpeedProbe(LocalServer.redirect(downloadUrl)).run()
                }
                bandwidths.add(speedMBS)
                // Averages every sample so far and scales by 8.3: samples 2.0 and 3.0 average 2.5,
                // giving 20.75.
                val bandwidthAvg = bandwidths.average().toFloat() * 8.3f
                // megabytes per second scaled to megabits per second
                pendingBandwidthState.floatValue = bandwidthAvg
            }
        }
    }

    suspend fun run() {
        val bandwidths = arrayListOf<Float>()
        statusState.value = SpeedTestStatus.CHECKING
        try {
            // 1000 × 120 ms is 120 seconds; on expiry the TimeoutCancellationException is an
            // Exception, so it lands in the catch below.
            withTimeout(1000L * 120L) {
                BandwidthSampler(
                    bandwidths = bandwidths,
                    pendingBandwidthState = bandwidthState,
                ).run()
            }
        } catch (e: Exception) {
            bandwidthState.floatValue = 0f
            snackbarHostState.show(
                AlertDialogData(
                    title = "속도 테스트에 실패했어요",
                    text = "네트워크가 원활하지 않거나 " +
                            "연결이 중단되어 테스트를 완료하지 못했어요.",
                    confirm = AlertDialogData.ButtonData("확인"),
                )
            )
        } finally {
            // Runs on success and failure alike, attaching the collected samples and the final
            // average, 0 after a failure, to Sentry's last event id.
            val breadcrumb = UserFeedback(Sentry.getLastEventId(), null, null, null)
                .apply {
                    comments = """
                        |Bandwidths: $bandwidths
                        |BandwidthAvg: ${bandwidthState.floatValue}
                        """.trimMargin()
                }
            Sentry.captureUserFeedback(breadcrumb)
            statusState.value = SpeedTestStatus.DONE
        }
    }
}
