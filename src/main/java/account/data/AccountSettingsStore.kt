package account.data

import java.io.Serializable

/**
 * Both read and write return a Serializable, not the stored string.
 */
interface AccountSettingsStore {
    suspend fun writeSetting(key: String, value: String): Serializable
    suspend fun readSetting(key: String): Serializable
}
