package settings.speedtest

import androidx.compose.runtime.Composable
import app.bottomsheet.showSpeedSheet

/** The settings screen's default-speed sheet: [currentSpeed] is the stored default, [options] the speeds offered. */
@Composable
fun showSpeedSheet(
    onDismiss: () -> Unit,
    selectedSpeed: Float,
    currentSpeed: Float,
    onSpeedChange: (Float) -> Unit,
    options: List<Float>,
) = showSpeedSheet(
    onDismissRequest = onDismiss,
    selectedSpeed = selectedSpeed,
    defaultSpeed = currentSpeed,
    onSpeedSelected = { it?.let(onSpeedChange) },
    supportedSpeedRange = options,
)
