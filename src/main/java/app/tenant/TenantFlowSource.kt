/*
 * Exposes the current tenant as a flow driven by account changes. Each account is handed to a
 * CurrentTenantFlatMapper that emits into that flow.
 */
package app.tenant

import account.data.AccountRepository
import com.google.android.gms.internal.measurement.b0_2
import data.source.TicketObserver
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import tenant.Tenant
import tenant.logic.CurrentTenantFlatMapper

// Follows account changes and maps each one to the current tenant
class TenantFlowSource(
    private val accountClient: b0_2,
) : TicketObserver {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observe(): Flow<Tenant?> {
        val accountFlow = (accountClient.b as AccountRepository).observeAccounts()
        val transform = CurrentTenantFlatMapper(tenantStore = accountClient)
        // transformLatest cancels the mapping still running for an older account when a newer one
        // arrives, so work for a superseded account stops.
        return accountFlow.transformLatest { account -> transform(this, account) }
    }
}
