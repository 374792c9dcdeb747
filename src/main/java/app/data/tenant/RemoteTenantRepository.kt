/*
 * Builds a Tenant from the network in two steps: tenant info by id from SharedAPI, then the
 * settings bundle for that tenant's host from SettingAPI.
 */
package app.data.tenant

import android.net.Uri
import com.melroren.qube.data.network.retrofit.api.hub.SharedAPI
import com.melroren.qube.data.network.retrofit.api.setting.SettingAPI
import downloaded.repository.DownloadRepository
import errors.NotSupportedException
import kotlinx.coroutines.flow.Flow
import tenant.Tenant

class RemoteTenantRepository(
    private val sharedAPI: SharedAPI,
    private val settingAPI: SettingAPI
) : DownloadRepository {
    /**
     * The settings call needs host.host from the first response, so the two requests run one after
     * the other, and an exception from either one leaves this function uncaught.
     */
    override suspend fun loadDownloadedItem(id: String): Tenant {
        val host = sharedAPI.getTenantInfoById(id)
        return host.toTenant(
            settingBundle = settingAPI.getSettingBundle(
                Uri.parse("https://${host.host}")
            )
        )
    }

    /**
     * Only loadDownloadedItem works on this repository. The other three always throw
     * NotSupportedException.
     */
    override suspend fun loadDownloadedItems(): List<Tenant> {
        throw NotSupportedException("RemoteTenantRepository does not support getAll()")
    }

    override fun observeDownloadedItem(id: String): Flow<Tenant> {
        throw NotSupportedException("RemoteTenantRepository does not support getFlowById()")
    }

    override suspend fun removeDownloadedItem(tenant: Tenant) {
        throw NotSupportedException("RemoteTenantRepository does not support save()")
    }
}
