/*
 * Loads the current account, an account by tenant id or null, all accounts, and streams nullable
 * account updates.
 */
package app.session

import account.model.Account
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    suspend fun getCurrentAccount(): Account
    suspend fun findAccount(tenantId: String): Account?
    suspend fun getAccounts(): List<Account>
    fun observeAccounts(): Flow<Account?>
}
