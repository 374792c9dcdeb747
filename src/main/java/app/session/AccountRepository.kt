package app.session

import account.model.Account
import i20.k0_2

interface AccountRepository {
    /**
     * Non-null by type, unlike findAccount, which may return null.
     */
    suspend fun getCurrentAccount(): Account
    suspend fun findAccount(tenantId: String): Account?
    suspend fun getAccounts(): List<Account>
    fun observeAccounts(): k0_2
}
