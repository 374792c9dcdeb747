/*
 * Feeds a FlowCollector from the store's state flow. Before collecting, it reads the current
 * state, offers a StateChange update for any state that is not Data, and builds a
 * CurrentStateMatcher for that state. Collection goes through MappedFlowCollector, which unwraps
 * each state for the downstream collector.
 */
package app.datastore2

import i20.m1_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class DataFlowCollector(private val store: CourseTicketFlow<Any>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val value = store.state.value
        if (value !is Data) {
            store.updates.offer(CourseTicketFlow.Update.StateChange(value))
        }
        val matcher = CurrentStateMatcher(value)
        // A collector that has already failed rethrows its stored exception instead of collecting.
        if (collector is m1_2) {
            throw collector.a
        }
        store.state.collect(
            i20.w_2(Ref.BooleanRef(), MappedFlowCollector(collector), matcher)
        )
    }
}
