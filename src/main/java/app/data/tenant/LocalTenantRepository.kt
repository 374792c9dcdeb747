/*
 * Adapts a local DAO of stored tenant rows to the DownloadRepository contract, converting rows to
 * Tenant with toTenant on reads and a Tenant back into a TenantDto on writes. Reads are one-shot
 * suspend calls, except observeDownloadedItem, which stays subscribed to the DAO.
 */
package app.data.tenant

import app.data.dao.ConsumptionDao
import app.offline.dto.TenantDto
import downloaded.repository.DownloadRepository
import com.google.gson.JsonObject as AccountAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import tenant.Tenant

class LocalTenantRepository internal constructor(
    private val tenantDB: ConsumptionDao
) : DownloadRepository {
    override suspend fun loadDownloadedItem(id: String): Tenant {
        // The !! throws NullPointerException when findById returns null, so only ids already
        // stored may be passed.
        return tenantDB.findById(id)!!.toTenant()
    }

    override suspend fun loadDownloadedItems(): List<Tenant> {
        // first() takes only the current snapshot of the getAll flow and then stops collecting.
        return tenantDB.getAll().first().map { it.toTenant() }
    }

    /**
     * Null emissions, meaning no matching row, are skipped rather than ending the flow.
     */
    override fun observeDownloadedItem(id: String): Flow<Tenant> {
        // Emits a new Tenant every time the DAO flow emits a stored one, unlike loadDownloadedItem.
        return tenantDB.observeByParent(id).mapNotNull { it?.toTenant() }
    }

    override suspend fun removeDownloadedItem(tenant: Tenant) {
        // Status is stored by its enum name, and the five feature flags become boolean properties
        // of one JSON object, keyed by the Tenant field names.
        tenantDB.upsert(
            TenantDto(
                key = tenant.id,
                displayName = tenant.displayName,
                logoUrl = tenant.logoUrl,
                logoDarkUrl = tenant.darkLogoUrl,
                baseUrl = tenant.baseUrl,
                symbol = tenant.symbol,
                status = tenant.status.name,
                feature = AccountAttribute().apply {
                    addProperty("useQnA", tenant.feature.useQnA)
                    addProperty("useAnnouncement", tenant.feature.useAnnouncement)
                    addProperty("useQRCheckIn", tenant.feature.useQRCheckIn)
                    addProperty("useCourse", tenant.feature.useCourse)
                    addProperty("useMobileApp", tenant.feature.useMobileApp)
                }
            )
        )
    }
}
