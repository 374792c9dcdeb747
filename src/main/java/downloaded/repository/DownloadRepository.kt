package downloaded.repository

import kotlinx.coroutines.flow.Flow
import tenant.Tenant

/**
 * The tenant store: the local one reads and writes the Tenant table, the remote one the hub and
 * the tenant's setting bundle.
 */
interface DownloadRepository {
    suspend fun getById(id: String): Tenant

    suspend fun getAll(): List<Tenant>

    fun getFlowById(id: String): Flow<Tenant>

    suspend fun save(tenant: Tenant)
}
