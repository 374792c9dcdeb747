/*
 * Emits Unit each delayMillis, first after one delay, until cancelled.
 */
package app.ticker

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.tickerFlowLoop(delayMillis: Long) {
    while (true) {
        delay(delayMillis)
        emit(Unit)
    }
}
