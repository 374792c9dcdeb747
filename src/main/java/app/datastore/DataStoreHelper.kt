/*
 * Contract for reading and writing preferences. Reads return flows that emit a default while a key
 * is missing, and writes are suspending edits.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface DataStoreHelper {
    fun getLongFlow(key: String): LongPreferenceFlow

    suspend fun putLong(value: Long, key: String)

    suspend fun <T> putPreference(key: Preferences.Key<T>, value: T)

    /**
     * Emits Any?, so typed callers must cast. The string-set overload below narrows the result by
     * casting it to Set<String>.
     */
    fun getPreferenceFlow(key: Preferences.Key<*>, defaultValue: Serializable): PreferenceFlow

    /** A stored string set, or [defaultValue] while none is stored. */
    @Suppress("UNCHECKED_CAST")
    fun getPreferenceFlow(key: Preferences.Key<Set<String>>, defaultValue: Set<String>): Flow<Set<String>> =
        getPreferenceFlow(key as Preferences.Key<*>, defaultValue as Serializable).map { it as Set<String> }
}
