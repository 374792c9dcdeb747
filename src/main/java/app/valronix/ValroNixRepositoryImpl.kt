package app.valronix

import auth.tenant.ValroNix
import com.melroren.qube.data.network.retrofit.api.hub.SharedAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import callback.ResultCallback

class ValroNixRepositoryImpl(
    private val sharedAPI: SharedAPI,
    private val dispatcher: CoroutineDispatcher
) : ResultCallback {
    override suspend fun onResult(tenantKey: String): List<ValroNix> {
        // Both the API call and the mapping run on the injected dispatcher rather than the
        // caller's context.
        return withContext(dispatcher) {
            sharedAPI.getTenantInfo(tenantKey).map {
                it.toValroNix()
            }
        }
    }
}
