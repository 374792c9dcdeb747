package app.tenant

import account.data.AccountRepository
import data.source.LessonSource
import downloaded.repository.DownloadRepository
import tenant.Tenant

// Looks up a tenant either through an account key or directly by tenant key
class GetTenantService(
    private val accountRepository: AccountRepository,
    private val tenantRepository: DownloadRepository,
) : LessonSource {
    /**
     * Two sequential lookups: the account first, then the tenant for its tenantId. Failures from
     * either repository propagate to the caller.
     */
    override suspend fun loadById(userId: String): Tenant {
        val account = accountRepository.findAccount(userId)
        return tenantRepository.loadDownloadedItem(account!!.tenantId)
    }

    override suspend fun observeById(tenantKey: String): Tenant =
        tenantRepository.loadDownloadedItem(tenantKey)
}
