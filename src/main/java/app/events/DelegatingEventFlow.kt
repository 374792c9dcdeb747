/*
 * Exposes an EventFlowImpl only as an EventFlow, so holders can collect but cannot emit.
 */
package app.events

import kotlinx.coroutines.flow.FlowCollector

class DelegatingEventFlow<T>(
    delegate: EventFlowImpl<T>
) : EventFlow<T> {
    private val delegate: EventFlow<T> = delegate

    override suspend fun collect(collector: FlowCollector<T>) {
        delegate.collect(collector)
    }
}
