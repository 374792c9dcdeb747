package app.datastore

import androidx.datastore.preferences.core.Preferences
import java.io.Serializable

interface DataStoreHelper {
    /**
     * Long values are addressed by raw name, all others by typed Preferences.Key.
     */
    fun getLongFlow(key: String): LongPreferenceFlow

    suspend fun putLong(value: Long, key: String)

    suspend fun <T> putPreference(key: Preferences.Key<T>, value: T)

    fun getPreferenceFlow(key: Preferences.Key<*>, defaultValue: Serializable): PreferenceFlow
}
