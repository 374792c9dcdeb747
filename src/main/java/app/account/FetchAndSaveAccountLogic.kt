/*
 * Refreshes one locally stored account from the settings store but keeps its local main-account
 * flag. Any failure is rethrown as MessageError with the original as its cause.
 */
package app.account

import account.data.AccountRepository
import account.data.AccountSettingsStore
import app.error2.MessageError

class FetchAndSaveAccountLogic(
    private val localRepository: AccountRepository,
    private val remoteAccountRepository: AccountSettingsStore,
) {
    suspend fun fetchAndSave(accountId: String) {
        try {
            val account = localRepository.findAccount(accountId)
            val accountToBeSaved = remoteAccountRepository.readSetting(accountId)
            // The local isMain flag wins over the fetched one. If the local account is missing, !!
            // throws here, and that becomes a MessageError.
            accountToBeSaved.isMain = account!!.isMain
            localRepository.updateAccount(accountToBeSaved)
        } catch (exception: Exception) {
            throw MessageError().initCause(exception)
        }
    }
}
