/*
 * Loads the current tenant on demand by delegating to GetCurrentTenantLogic.getCurrentTenant.
 */
package app.tenant

import data.source.LatestLoader
import tenant.Tenant
import tenant.logic.GetCurrentTenantLogic

class TenantProviderDelegate(
    private val source: GetCurrentTenantLogic,
) : LatestLoader {
    override suspend fun load(): Tenant = source.getCurrentTenant()
}
