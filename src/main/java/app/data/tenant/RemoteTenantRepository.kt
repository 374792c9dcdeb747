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
    override suspend fun getById(id: String): Tenant {
        // The tenant info is fetched first because the settings bundle comes from that tenant's
        // own host.
        val host = sharedAPI.getTenantInfoById(id)
        return host.toTenant(
            bundle = settingAPI.getSettingBundle(
                Uri.parse("https://${host.host}")
            )
        )
    }

    /**
     * Only getById works on this repository. getAll, getFlowById and save always throw
     * NotSupportedException.
     */
    override suspend fun getAll(): List<Tenant> {
        throw NotSupportedException("RemoteTenantRepository does not support getAll()")
    }

    override fun getFlowById(id: String): Flow<Tenant> {
        throw NotSupportedException("RemoteTenantRepository does not support getFlowById()")
    }

    override suspend fun save(tenant: Tenant) {
        throw NotSupportedException("RemoteTenantRepository does not support save()")
    }
}
