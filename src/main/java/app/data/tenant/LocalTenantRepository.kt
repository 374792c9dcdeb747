package app.data.tenant

import app.data.dao.ConsumptionDao
import app.offline.dto.TenantDto
import downloaded.repository.DownloadRepository
import ge.AccountAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import tenant.Tenant

class LocalTenantRepository internal constructor(
    private val tenantDB: ConsumptionDao
) : DownloadRepository {
    override suspend fun getById(id: String): Tenant {
        return tenantDB.findById(id).toTenant()
    }

    override suspend fun getAll(): List<Tenant> {
        // Takes only the first emission of the DAO flow, so this is a one-time snapshot and
        // suspends until the flow emits.
        return tenantDB.getAll().first().map { it.toTenant() }
    }

    override fun getFlowById(id: String): Flow<Tenant> {
        // Emits a new Tenant every time the DAO flow emits, unlike getById.
        return tenantDB.observeByParent(id).map { it.toTenant() }
    }

    override suspend fun save(tenant: Tenant) {
        tenantDB.upsert(
            TenantDto(
                id = tenant.id,
                displayName = tenant.displayName,
                logoUrl = tenant.logoUrl,
                darkLogoUrl = tenant.darkLogoUrl,
                baseUrl = tenant.baseUrl,
                symbol = tenant.symbol,
                status = tenant.status.name,
                feature = AccountAttribute().apply {
                    // Each feature flag is stored under its own string key, and these key strings
                    // are what get persisted.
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
