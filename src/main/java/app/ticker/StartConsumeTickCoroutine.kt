/*
 * Emits a tick at once and then after each timeoutMillis delay, with no end, so this call suspends
 * until its coroutine is cancelled.
 */
package app.ticker

import com.melroren.qube.feature.main.MainViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

internal suspend fun MainViewModel.startConsumeTick() {

    // Read once, so the interval stays fixed for this loop.
    val delayMillis = timeoutMillis

    flow<Unit> {
        while (true) {
            emit(Unit)
            delay(delayMillis)
        }
    }.collect(ConsumeTickCollector(this))
}
