/*
 * Lowers the counter by one each second until it reaches zero; returns at once if it starts at
 * zero or below.
 */
package app.quarolia

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun CountdownTicker(countdown: MutableIntState) {
    while (countdown.intValue > 0) {
        delay(1000)
        countdown.intValue--
    }
}
