/*
 * Deletes the account's local record, then calls fetchAccountInfo for its key. Any exception from
 * either step is swallowed, and a failing delete skips the fetch.
 */
package app.auth.logic

import account.data.AccountRepository
import account.model.Account
import app.remote.api2.RemoteAccountApi

class RecoverLoginFailLogic(
    private val tokenProvider: RemoteAccountApi,
    private val accountRepository: AccountRepository
) {
    suspend operator fun invoke(account: Account) {
        try {
            accountRepository.deleteAccount(account.key)
            tokenProvider.fetchAccountInfo(account.key)
        } catch (e: Exception) {
            // ignore
        }
    }
}
