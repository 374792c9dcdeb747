/*
 * Unwraps each DataState for a downstream collector. Data passes its value on, ReadException and
 * FinalException rethrow their stored error, and UnsetState throws IllegalStateException.
 */
package app.datastore2

import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlowCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<DataState<Any>> {
    override suspend fun emit(value: DataState<Any>) {
        val data = when (value) {
            is ReadException -> throw value.error
            is Data -> value.value
            is FinalException ->
                throw value.error
            is UnsetState -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
        }
        // Only a Data state reaches this line, since every other case throws above.
        downstream.emit(data)
    }
}
