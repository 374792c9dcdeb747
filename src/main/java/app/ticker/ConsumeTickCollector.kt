/*
 * Collector for the tick flow built in startConsumeTick. Each emitted Unit runs
 * sessionRepository.consumeToMissingContinuation on the IO dispatcher, and the tick loop waits
 * until that call returns.
 */
package app.ticker

import com.melroren.qube.feature.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ConsumeTickCollector(private val viewModel: MainViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = consumeTick()

    // Failures of a single tick are ignored.
    private suspend fun consumeTick() {
        try {
            withContext(Dispatchers.IO) {
                viewModel.sessionRepository.consumeToMissingContinuation()
            }
        } catch (e: Exception) { }
    }
}
