package app.events

import kotlinx.coroutines.flow.FlowCollector

// Hands each token's value to the collector only the first time it is seen
class OnceCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<EmitToken<T>> {
    override suspend fun emit(value: EmitToken<T>) {
        // getAndSet checks and claims in one atomic step, so two concurrent collectors never both
        // deliver.
        if (!value.taken.getAndSet(true)) {
            collector.emit(value.value)
        }
    }
}
