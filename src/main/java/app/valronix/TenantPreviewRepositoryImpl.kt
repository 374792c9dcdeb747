package app.valronix

import auth.tenant.TenantPreview
import com.melroren.qube.data.network.retrofit.api.hub.SharedAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import callback.ResultCallback

class TenantPreviewRepositoryImpl(
    private val sharedAPI: SharedAPI,
    private val dispatcher: CoroutineDispatcher
) : ResultCallback {
    /**
     * Answers ResultCallback by fetching tenant info for a key via SharedAPI and mapping each
     * entry to a TenantPreview, keeping order.
     */
    override suspend fun onResult(tenantKey: String): List<TenantPreview> {
        // The API call and the mapping both run on the injected dispatcher.
        return withContext(dispatcher) {
            sharedAPI.getTenantInfo(tenantKey).map {
                it.toTenantPreview()
            }
        }
    }
}
