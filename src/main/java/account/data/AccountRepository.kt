/*
 * Suspending account store: save, list, find by key or as current, update and delete, plus a
 * non-suspending observation stream.
 */
package account.data

import account.model.Account
import account.repository.MappedAccountFlow

interface AccountRepository {
    suspend fun saveAccounts(accounts: List<Account>)
    suspend fun getAccounts(): List<Account>
    suspend fun getCurrentAccount(): Account?
    suspend fun findAccount(accountKey: String): Account?
    suspend fun updateAccount(account: Account)

    suspend fun deleteAccount(accountKey: String)

    fun observeAccounts(): MappedAccountFlow
}
