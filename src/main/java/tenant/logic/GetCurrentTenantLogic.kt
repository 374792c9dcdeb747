/*
 * Resolves the tenant of the current account by loading it from the tenant repository with the
 * account's tenantId.
 */
package tenant.logic

import account.data.AccountRepository
import app.placeholder.PlaceholderModel
import downloaded.repository.DownloadRepository
import tenant.Tenant

class GetCurrentTenantLogic(
    private val accountRepository: AccountRepository,
    private val tenantRepository: DownloadRepository
) {
    suspend fun getCurrentTenant(): Tenant {
        // If there is no current account, PlaceholderModel is thrown before the tenant lookup.
        val account = accountRepository.getCurrentAccount()
            ?: throw PlaceholderModel(0)

        return tenantRepository.loadDownloadedItem(account.tenantId)
    }
}
