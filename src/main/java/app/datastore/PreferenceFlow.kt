/*
 * Generic counterpart to LongPreferenceFlow that maps each Preferences snapshot to the value
 * stored under one typed key.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.Serializable

class PreferenceFlow(private val flow: Flow<Preferences>, private val key: Preferences.Key<*>, private val defaultValue: Serializable) : Flow<Any?> {
    class PreferenceCollector(private val downstream: FlowCollector<Any?>, private val key: Preferences.Key<*>, private val defaultValue: Any?) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Emits defaultValue when the key is absent. Otherwise the value's runtime type
            // follows the key's type parameter, so callers cast it.
            downstream.emit(value[key] ?: defaultValue)
        }

    }

    override suspend fun collect(value: FlowCollector<Any?>) {
        flow.collect(PreferenceCollector(value, key, defaultValue))
    }
}
