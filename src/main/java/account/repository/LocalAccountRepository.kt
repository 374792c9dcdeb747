/*
 * Stores and reads accounts through ProgressDao, converting between AccountDTO rows and Account
 * models. Suspend calls run on the injected dispatcher, while observeAccounts returns a mapped
 * live stream that runs in the collector's context. Saving rebuilds each DTO and packs the access
 * flags into a JSON attribute.
 */
package account.repository

import account.data.AccountRepository
import account.model.Account
import app.data.dao.ProgressDao
import app.offline.dto.AccountDTO
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class LocalAccountRepository(
    private val accountDB: ProgressDao,
    private val dispatcher: CoroutineDispatcher
) : AccountRepository {

    override suspend fun findAccount(key: String): Account {
        return withContext(dispatcher) {
            // A missing key throws a plain Exception instead of returning null.
            val dto = accountDB.findById(key) ?: throw Exception("Account not found")
            dto.toAccountModel()
        }
    }

    override suspend fun getAccounts(): List<Account> {
        return withContext(dispatcher) {
            // The query emits the whole table as one list; the first emission is the current one.
            @Suppress("UNCHECKED_CAST")
            (accountDB.getAll() as Flow<List<AccountDTO>>).first().map { it.toAccountModel() }
        }
    }

    override suspend fun deleteAccount(key: String) {
        return withContext(dispatcher) {
            accountDB.deleteById(key)
        }
    }

    override fun observeAccounts(): MappedAccountFlow {
        // The DAO stream is collected, and its records mapped, only when the caller collects the
        // returned flow.
        return MappedAccountFlow(accountDB.observeAllRecords())
    }

    override suspend fun getCurrentAccount(): Account? {
        return withContext(dispatcher) {
            // 1 selects the main account
            accountDB.findByPosition(1)?.toAccountModel()
        }
    }

    override suspend fun saveAccounts(accounts: List<Account>) {
        withContext(dispatcher) {
            for (account in accounts) {
                // The attribute is rebuilt from these two flags alone.
                val attribute = JsonObject().apply {
                    addProperty("hasAdminAccess", account.attribute.hasAdminAccess)
                    addProperty("hasMasterAccess", account.attribute.hasMasterAccess)
                }
                val dto = AccountDTO(
                    key = account.key,
                    email = account.email,
                    displayName = account.displayName,
                    tenantKey = account.tenantId,
                    profileImage = account.profileImage,
                    isMain = account.isMain,
                    attribute = attribute
                )
                // Rows are written one by one in list order, and an empty list writes nothing.
                accountDB.update(dto)
            }
        }
    }

    override suspend fun updateAccount(account: Account) {
        withContext(dispatcher) {
            // Reuses the batch path. The nested withContext on the same dispatcher does not
            // dispatch again.
            saveAccounts(listOf(account))
        }
    }
}
