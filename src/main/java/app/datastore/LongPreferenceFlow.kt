/*
 * Turns a stream of Preferences snapshots into a stream of longs for one key name. Each snapshot
 * passes through a collector that looks up the key.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongPreferenceFlow(private val flow: Flow<Preferences>, private val key: String) : Flow<Long> {
    class LongPreferenceCollector(private val downstream: FlowCollector<Long>, private val key: String, private val defaultValue: Long) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key emits defaultValue, which is 0, so an unset value and a stored zero
            // look the same downstream.
            downstream.emit(value[longPreferencesKey(key)] ?: defaultValue)
        }

    }

    private val defaultValue: Long = 0

    override suspend fun collect(value: FlowCollector<Long>) {
        flow.collect(LongPreferenceCollector(value, key, defaultValue))
    }
}
