package tenant.logic

import account.model.Account
import com.google.android.gms.internal.measurement.b0_2
import downloaded.repository.DownloadRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import tenant.Tenant

class CurrentTenantFlatMapper(
    private val tenantStore: b0_2
) {
    // Re-emits the tenant flow of the latest account; a missing account or tenant id falls back to an empty key
    suspend operator fun invoke(collector: FlowCollector<Tenant>, account: Account?) {
        // The cast throws ClassCastException if c holds anything other than a DownloadRepository.
        val tenantRepository = tenantStore.c as DownloadRepository
        // emitAll suspends until the tenant flow completes, forwarding each value to the
        // collector.
        collector.emitAll(tenantRepository.observeDownloadedItem(account?.tenantId ?: ""))
    }
}
