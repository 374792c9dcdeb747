/*
 * Loads an item by id from the remote repository and passes the result to the local repository's
 * removeDownloadedItem.
 */
package tenant.logic

import app.error.TenantSyncException
import downloaded.repository.DownloadRepository

class FetchAndUpdateTenantLogic(
    private val remoteTenantRepository: DownloadRepository,
    private val localTenantRepository: DownloadRepository
) {
    suspend fun fetchAndUpdateTenant(id: String) {
        try {
            val fetchedTenant = remoteTenantRepository.loadDownloadedItem(id)
            localTenantRepository.removeDownloadedItem(fetchedTenant)
        } catch (e: Exception) {
            // A failure in either step is rethrown as TenantSyncException with the original
            // exception as cause.
            throw TenantSyncException(1).initCause(e)
        }
    }
}
