package account.data

import account.model.Account

/**
 * Both read and write return the account as the server holds it, not the stored string.
 */
interface AccountSettingsStore {
    suspend fun writeSetting(key: String, value: String): Account
    suspend fun readSetting(key: String): Account
}
