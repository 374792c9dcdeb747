package download.port

import i20.g_2
import tenant.Tenant

/**
 * Starts one download for the given tenant and returns a g_2.
 */
interface DownloadPort {
    fun startDownload(
        key: String,
        size: Long,
        quality: Int,
        origin: String,
        tenant: Tenant,
    ): g_2
}
