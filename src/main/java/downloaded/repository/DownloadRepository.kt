package downloaded.repository

import kotlinx.coroutines.flow.Flow
import tenant.Tenant

/** Tenants by id: fetched from the hub, or kept in the local database. */
interface DownloadRepository {
    suspend fun loadDownloadedItem(id: String): Tenant

    suspend fun loadDownloadedItems(): List<Tenant>

    fun observeDownloadedItem(id: String): Flow<Tenant>

    suspend fun removeDownloadedItem(tenant: Tenant)
}
