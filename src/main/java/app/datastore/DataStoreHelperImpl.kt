/*
 * DataStore-backed implementation of the helper. Each read wraps the store's data flow in a flow
 * that picks out one key, and each write goes through edit, which applies its change as a single
 * transaction.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.catch
import java.io.Serializable

class DataStoreHelperImpl(context: Context) : DataStoreHelper {
    /**
     * All reads and writes of this helper go through this one store.
     */
    private val dataStore: DataStore<Preferences> = context.dataStore

    override fun getLongFlow(key: String): LongPreferenceFlow {
        // If reading throws an Exception, the flow emits empty preferences instead, so collectors
        // receive the default value rather than the error.
        return LongPreferenceFlow(dataStore.data.catch { cause ->
            // Reading failed: fall back to empty preferences
            if (cause is Exception) {
                emit(emptyPreferences())
            }
        }, key)
    }

    override suspend fun putLong(value: Long, key: String) {
        dataStore.edit {
            // The String becomes a long key on every write. LongPreferenceFlow builds its key from
            // the same name, so reads and writes match.
            it[longPreferencesKey(key)] = value
        }

    }


    override suspend fun <T> putPreference(key: Preferences.Key<T>, value: T) {
        dataStore.edit {
            it[key] = value
        }
    }

    override fun getPreferenceFlow(key: Preferences.Key<*>, defaultValue: Serializable): PreferenceFlow {
        return PreferenceFlow(dataStore.data.catch { cause ->
            // Reading failed: fall back to empty preferences
            if (cause is Exception) {
                emit(emptyPreferences())
            }
        }, key, defaultValue)
    }


}
